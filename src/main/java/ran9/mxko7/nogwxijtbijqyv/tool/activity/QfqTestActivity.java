package ran9.mxko7.nogwxijtbijqyv.tool.activity;

/**
 * Test entry of the web screen (PopupLauncher.openByType -1): the same page with the same extras.
 */
public class QfqTestActivity extends QfqWebViewActivity {
}
