package melratec.rusdk.rucore;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the lifecycle events that the host activity fans out to its listeners. A listener
 * overrides the events it acts on; by default it does nothing and consumes no back press and no
 * result.
 */
public interface RuActivityListener
{
	/** Returns true when the listener has consumed the back press. */
	default boolean onActivityBackPressed() { return false; }

	default void onActivityDestroy() {}

	default void onActivityPause() {}

	/**
	 * Returns true when the listener has consumed the result; data may be null, as the tests pass
	 * it.
	 */
	default boolean onActivityResult(int requestCode, int resultCode, Intent data) { return false; }

	default void onActivityResume() {}

	default void onActivitySaveInstanceState(Bundle inState) {}

	default void onActivityStart() {}

	default void onActivityStop() {}
}
