// Stand-in for the EaseMob chat SDK's EMChat: holds the app key, no server connection.
package com.easemob.chat;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    private String appkey;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
