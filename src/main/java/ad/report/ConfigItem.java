/*
 * One report section. AdConfigChecker logs the returned text exactly as given.
 */
package ad.report;

/**
 * One section of the ad-config report.
 */
public interface ConfigItem {

    String buildReport();
}
