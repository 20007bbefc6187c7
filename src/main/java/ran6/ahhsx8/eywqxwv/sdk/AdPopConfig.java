package ran6.ahhsx8.eywqxwv.sdk;

/**
 * 弹窗广告配置
 */
public class AdPopConfig {
}
