package melratec.rusdk.rucore;

import android.content.Context;
import android.os.Build;

public class RuCoreHelpers
{
	/**
	 * True on a device made by Amazon (a Kindle Fire, a Fire TV), whose store is Amazon's.
	 */
	static public boolean GetIsAmazonModel(Context context)
	{
		// The constant comes first, so a null manufacturer gives false rather than throwing.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
