// Stands in for com.conviva.api.Client (Conviva SDK, served by no registry): keeps the monitoring sessions the app
// opens, with their metadata, attached player and ad state; nothing is sent anywhere.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

import java.util.HashMap;
import java.util.Map;

public class Client {
    public static final int NO_SESSION_KEY = -2;

    private final Map<Integer, Session> sessions = new HashMap<>();
    private int nextSessionKey;

    public enum AdStream {
        CONTENT,
        SEPARATE
    }

    public enum AdPlayer {
        CONTENT,
        SEPARATE
    }

    public enum AdPosition {
        PREROLL,
        MIDROLL,
        POSTROLL
    }

    public enum ErrorSeverity {
        FATAL,
        WARNING
    }

    // One monitoring session.
    private static final class Session {
        final ContentMetadata contentMetadata;
        PlayerStateManager player;
        AdPosition adPosition;

        Session(ContentMetadata contentMetadata) {
            this.contentMetadata = contentMetadata;
        }
    }

    public synchronized int createSession(ContentMetadata contentMetadata) throws ConvivaException {
        int sessionKey = nextSessionKey++;
        sessions.put(sessionKey, new Session(contentMetadata));
        return sessionKey;
    }

    public synchronized void cleanupSession(int sessionKey) throws ConvivaException {
        session(sessionKey);
        sessions.remove(sessionKey);
    }

    public synchronized void attachPlayer(int sessionKey, PlayerStateManager playerStateManager) throws ConvivaException {
        Session session = session(sessionKey);
        if (session.player != null) {
            throw new ConvivaException("a player is already attached to session " + sessionKey);
        }
        session.player = playerStateManager;
    }

    public synchronized void detachPlayer(int sessionKey) throws ConvivaException {
        session(sessionKey).player = null;
    }

    /**
     * The adStream and adPlayer arguments are ignored and only the position is kept, whereas
     * Conviva's client reports all three for the ad break.
     */
    public synchronized void adStart(int sessionKey, AdStream adStream, AdPlayer adPlayer, AdPosition adPosition)
            throws ConvivaException {
        session(sessionKey).adPosition = adPosition;
    }

    public synchronized void adEnd(int sessionKey) throws ConvivaException {
        session(sessionKey).adPosition = null;
    }

    public PlayerStateManager getPlayerStateManager() throws ConvivaException {
        return new PlayerStateManager();
    }

    public synchronized void releasePlayerStateManager(PlayerStateManager playerStateManager) throws ConvivaException {
        for (Session session : sessions.values()) {
            if (session.player == playerStateManager) {
                session.player = null;
            }
        }
        playerStateManager.release();
    }

    private Session session(int sessionKey) throws ConvivaException {
        Session session = sessions.get(sessionKey);
        if (session == null) {
            throw new ConvivaException("no session " + sessionKey);
        }
        return session;
    }
}
