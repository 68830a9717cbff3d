/*
 * Translates between the wire strings of download intents and int codes, using array position plus
 * one, so the order of ACTIONS and STATUSES fixes every code. Lookups by string scan the array in
 * order and throw IllegalArgumentException for anything not listed, null included. Lookups by code
 * index the array directly.
 */
package app.codes;

/**
 * The actions of the download service's intents and the status values of its replies, as the
 * 1-based codes that the service and the receivers switch on (flags.BitFlags.indexOf gives the
 * 0-based index).
 */
public abstract class KeyCodeMapper {
    /**
     * The 29 entries give codes 1 to 29; inserting or reordering an entry changes the code of
     * every entry after it.
     */
    public static final String[] ACTIONS = {
            "DOWNLOAD_START_REQ",
            "DOWNLOAD_START_RESP",
            "DOWNLOAD_RESTART_REQ",
            "DOWNLOAD_RESTART_RESP",
            "DOWNLOAD_PAUSE_REQ",
            "DOWNLOAD_PAUSE_RESP",
            "DOWNLOAD_RESUME_REQ",
            "DOWNLOAD_RESUME_RESP",
            "DOWNLOAD_REMOVE_REQ",
            "DOWNLOAD_REMOVE_RESP",
            "DOWNLOAD_FINISH_REQ",
            "DOWNLOAD_FINISH_RESP",
            "DOWNLOAD_FINISHED_IND",
            "DOWNLOAD_FINISHED_INTERNAL_IND",
            "DOWNLOAD_FILES_REMOVED",
            "DOWNLOAD_ON_APPLICATION_START",
            "DOWNLOAD_ON_ENTER_FOREGROUND",
            "DOWNLOAD_RESTORE_CONNECTION_LOST_DOWNLOADS_IND",
            "DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND",
            "DOWNLOAD_CONNECTIVITY_CHANGE_IND",
            "DOWNLOAD_BATTERY_NEW_SETTINGS_IND",
            "DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND",
            "DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND",
            "DOWNLOAD_SCHEDULED_JOB_START_IND",
            "DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND",
            "DOWNLOAD_JOB_FINISHED_IND",
            "DOWNLOAD_SERVICE_RESTART_INTERNAL_IND",
            "DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND",
            "DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND",
    };

    /**
     * SUCCESS is 1, FAILURE is 2 and NOT_SUPPORTED is 3.
     */
    public static final String[] STATUSES = {"SUCCESS", "FAILURE", "NOT_SUPPORTED"};

    /**
     * The code of an action; an action the service does not know throws.
     */
    public static int fromAction(String action) {
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i].equals(action)) {
                // Index plus one: DOWNLOAD_START_REQ at index 0 gives 1, and DOWNLOAD_PAUSE_REQ at
                // index 4 gives 5.
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown download action: " + action);
    }

    public static String actionName(int code) {
        // Inverse of fromAction; a code of 0 or above 29 throws ArrayIndexOutOfBoundsException.
        return ACTIONS[code - 1];
    }

    /** The status value sent in RESPONSE_STATUS_PARAM: 1 success, 2 failure, 3 not supported. */
    public static String statusCode(int code) {
        return STATUSES[code - 1];
    }

    /**
     * Inverse of the int overload: FAILURE gives 2, and an unknown or null status throws.
     */
    public static int statusCode(String status) {
        for (int i = 0; i < STATUSES.length; i++) {
            if (STATUSES[i].equals(status)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown response status: " + status);
    }
}
