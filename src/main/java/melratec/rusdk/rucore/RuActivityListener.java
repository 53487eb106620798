package melratec.rusdk.rucore;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the lifecycle events that the host activity fans out to its listeners.
 */
public interface RuActivityListener
{
	/** Returns true when the listener has consumed the back press. */
	boolean onActivityBackPressed();

	void onActivityDestroy();

	void onActivityPause();

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	void onActivityResume();

	void onActivitySaveInstanceState(Bundle inState);

	void onActivityStart();

	void onActivityStop();
}
