/*
 * Stand-in for the game engine's start: the native library "main" (a whole game engine) is not
 * built here, so NativeActivity's onCreate runs only Activity's own and loads no library.
 * NativeActivity's later native calls are no-ops under Robolectric.
 */
package melratec.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@RealObject
	private NativeActivity m_realActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		// Skips NativeActivity.onCreate, whose native library load would fail here.
		reflector(ActivityReflector.class, m_realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector
	{
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
