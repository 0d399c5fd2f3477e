/* Stand-in for how a OneSignal notification was opened: tapped, or through an action button. */
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
    public String actionID;

    OSNotificationAction(String actionID) {
        this.actionID = actionID;
        this.type = actionID == null ? ActionType.Opened : ActionType.ActionTaken;
    }
}
