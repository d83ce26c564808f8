package app.cards

import org.json.JSONObject

/**
 * buttonId is only used to derive isNoneAction and is not stored.
 */
public class PushActionButtonClickedEvent(
    json: JSONObject,
    buttonId: String,
) : UserActionEvent(
    type = EventType.PUSH_ACTION_BUTTON_CLICKED,
    eventData = json
) {
    /** Whether the clicked button id is "ab_none". */
    public val isNoneAction: Boolean = buttonId == "ab_none"
}
