/*
 * Serializable holder that QfqPopAdWindowActivity.bindData sets as the ad container's tag, only
 * when the delay is positive.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.pop;

import java.io.Serializable;

/**
 * Tag of a pop-window ad container: the rendered feed ad is shown after delay seconds.
 */
public class QfqPopSpeModel implements Serializable {
    public int delay;
}
