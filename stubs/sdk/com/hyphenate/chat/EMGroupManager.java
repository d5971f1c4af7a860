// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager. The app keeps no chat groups and no
// server exists here, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
