// Stand-in for the EaseMob chat SDK's EMChatManager: no server; accounts, login state and each signed-in user's conversations
// (sent messages, and received ones, unread) live in memory. A message arrives only by a test's call of receiveMessage.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, String> accounts = new HashMap<>();
    /** Per user signed in (or "" while none is), that user's conversations by the other party. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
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

    private Map<String, EMConversation> mine() {
        Map<String, EMConversation> m = conversations.get(currentUser == null ? "" : currentUser);
        if (m == null) conversations.put(currentUser == null ? "" : currentUser, m = new LinkedHashMap<>());
        return m;
    }

    public synchronized EMConversation getConversation(String user) {
        EMConversation c = mine().get(user);
        if (c == null) mine().put(user, c = new EMConversation(user));
        return c;
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        getConversation(message.getTo()).addMessage(message);
        if (callBack != null) callBack.onSuccess();
    }

    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (EMConversation c : mine().values()) {
            for (EMMessage m : c.getAllMessages()) if (m.unread) n++;
        }
        return n;
    }

    /**
     * Called by a test only: the chat server delivers a text message from the account to the signed-in user; it is kept
     * unread in their conversation and the listeners registered for new messages hear of it.
     */
    public void receiveMessage(String from, String text) {
        EMMessage m = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
        m.addBody(new TextMessageBody(text));
        m.unread = true;
        List<EMEventListener> hearing = new ArrayList<>();
        synchronized (this) {
            if (currentUser == null) throw new IllegalStateException("no user signed in to the chat");
            getConversation(from).addMessage(m);
            for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> e : eventListeners.entrySet()) {
                if (Arrays.asList(e.getValue()).contains(EMNotifierEvent.Event.EventNewMessage)) hearing.add(e.getKey());
            }
        }
        for (EMEventListener l : hearing) l.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, m));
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
