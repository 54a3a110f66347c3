// Stand-in for the EaseMob chat SDK's EMConnectionListener: connection state callbacks.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
