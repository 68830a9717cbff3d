/*
 * Value object wrapping a session id string, with equality and hash based only on that id.
 */
package session;

import checks.ObjectChecks;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        return ObjectChecks.areEqual(this.sessionId, ((SessionDetails)obj).sessionId);
    }

    public final int hashCode() {
        // Unlike equals, this dereferences the id directly, so a null id makes hashing throw.
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ')';
    }
}
