package com.mivorio.dev331365.app441966;

/**
 * The type of AnimatedPanel.host; it declares no members.
 */
interface PanelHost {
}
