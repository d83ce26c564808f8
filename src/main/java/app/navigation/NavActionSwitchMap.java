package app.navigation;

/** Maps each NavAction ordinal to its switch case index. */
public abstract class NavActionSwitchMap {
	public static final int[] $SwitchMap$app$navigation$NavAction;

	static {
		// Indexed by ordinal, and slot value 0 means unmapped. Each store is guarded, so an absent
		// constant leaves 0 instead of failing class initialisation.
		int[] mapping = new int[NavAction.values().length];
		try {
			mapping[NavAction.BACK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[NavAction.CLOSE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$navigation$NavAction = mapping;
	}
}
