package com.lib.adbaselib.f;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Builds the per-position waterfall of beans, or null for an unknown position. Facebook sources
 * come first and the Google bean is always last.
 */
public class RequestQueues {

    public static Queue<RequestQueueBean> getRequestQueue(int position) {
        Queue<RequestQueueBean> queue = new LinkedList<>();
        RequestQueueBean last;
        switch (position) {
            case 1000:
            case 1004:
            case 1014:
                queue.offer(new RequestQueueBean(1, 3, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID"));//Facebook native banner
                last = new RequestQueueBean(2, 4, "ca-mb-app-pub-0000000000000000/00000000/000000001");//Banner
                break;
            // Positions 1001 and 1005 fall into the 1011 case, so their queue ends up Facebook,
            // Google, then the same Google bean again.
            case 1001:
            case 1005:
                queue.offer(new RequestQueueBean(1, 5, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));//Facebook interstitial
                queue.offer(new RequestQueueBean(2, 5, "ca-mb-app-pub-0000000000000000/00000000/000000002"));//Interstitial
                // falls through
            case 1011:
                last = new RequestQueueBean(2, 5, "ca-mb-app-pub-0000000000000000/00000000/000000002");//Interstitial
                break;
            case 1006:
                queue.offer(new RequestQueueBean(1, 3, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID"));//Facebook native banner
                last = new RequestQueueBean(2, 2, "ca-mb-app-pub-0000000000000000/00000000/000000001");//Native
                break;
            case 1007:
            case 1009:
            case 1013:
                last = new RequestQueueBean(2, 2, "ca-mb-app-pub-0000000000000000/00000000/000000001");//Native
                break;
            case 1008:
            case 1010:
                last = new RequestQueueBean(2, 5, "ca-mb-app-pub-0000000000000000/00000000/000000002");//Interstitial
                break;
            case 1012:
                last = new RequestQueueBean(2, 5, "ca-mb-app-pub-0000000000000000/00000000/000000002");//Interstitial
                break;
            // Callers must handle null, as no queue exists for this position.
            default://nothing
                return null;
        }
        //always add it as last one
        queue.offer(last);
        return queue;
    }
}
