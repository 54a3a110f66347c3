// Stand-in for the EaseMob chat SDK's EMEventListener: receives chat events.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
