/*
 * Column names for the Users table that UserTable creates; _ID comes from BaseColumns.
 */
package com.mj.merchant.hx.table;

import android.provider.BaseColumns;

public class UserConstants implements BaseColumns {
	private static final String userOperationId = "userOperationId";
	public static final String SYS_USER_OPERATION_ID = "sysUserOperationId";
	public static final String OWNER = "owner";
	public static final String IDENTITY = "identity";
	public static final String OPPOSITE_ID = "oppositeId";
	public static final String NICKNAME = "nickname";
	public static final String AVATAR = "avatar";
}
