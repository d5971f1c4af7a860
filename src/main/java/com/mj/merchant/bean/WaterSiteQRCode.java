/*
 * Holds a water site's invitation QR code image link and the reward text shown with it, as two
 * plain strings with unchecked accessors.
 */
package com.mj.merchant.bean;

/**
 * 直饮点邀请设备 二维码和对应的描述
 */
public class WaterSiteQRCode {

    /**
     * 二维码图片链接
     */
    private String invitation;
    /**
     * 邀请奖励说明文字
     */
    private String invitationRewardText;

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getInvitationRewardText() {
        return invitationRewardText;
    }

    public void setInvitationRewardText(String invitationRewardText) {
        this.invitationRewardText = invitationRewardText;
    }
}
