package bn.ra.gui.a;

/**
 * States of the main window; an action's "States" set says in which of them it is enabled.
 */
public enum WindowState {
	DEFAULT, ADVERTISEMENTS
}
