// Stand-in for the EaseMob chat SDK's EMChatManager: no server; accounts, login state and sent messages (per conversation) live in memory.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners = new LinkedHashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccountOnServer(String user, String password) throws EaseMobException {
        if (accounts.containsKey(user)) throw new EaseMobException(-1015, "user already exists");
        accounts.put(user, password);
    }

    public void login(String user, String password, EMCallBack callBack) {
        synchronized (this) {
            String known = accounts.get(user);
            if (known != null && !known.equals(password)) {
                callBack.onError(-1005, "invalid password");
                return;
            }
            currentUser = user;
        }
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        callBack.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public void loadAllConversations() {
        // conversations live in memory only; nothing to load
    }

    public synchronized EMConversation getConversation(String user) {
        EMConversation c = conversations.get(user);
        if (c == null) conversations.put(user, c = new EMConversation(user));
        return c;
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        getConversation(message.getTo()).addMessage(message);
        if (callBack != null) callBack.onSuccess();
    }

    public int getUnreadMsgsCount() {
        return 0; // without a server no message is ever received, so none is unread
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, events);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }
}
