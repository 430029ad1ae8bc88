package dev.q3c.cordspoofer.client.screen.widget;

import net.minecraft.network.chat.Component;

/** A plain button: drawn as a segment that is never selected, it runs its action on click. */
public class FlatButton extends SegmentButton {

    public FlatButton(int x, int y, int w, int h, Component msg, Runnable action) {
        // Selection is fixed to false; clicks still run the action.
        super(x, y, w, h, msg, () -> false, action);
    }
}
