// Stand-in for the Android IDE's log reader, a part of the host program this app was written in,
// which is not here. It reads and sends nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String ide) {
	}
}
