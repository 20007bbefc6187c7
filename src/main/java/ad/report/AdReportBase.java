/*
 * Base for report sections: formatSection starts a new buffer with a divider and the title line,
 * which subclasses then extend.
 */
package ad.report;

public abstract class AdReportBase {
    public String title;

    public AdReportBase(String title) {
        this.title = title;
    }

    public StringBuffer formatSection() {
        StringBuffer s = new StringBuffer();
        s.append("------------------------------------------------------------------------------------\n");
        s.append(title + ":" + "\n");
        return s;
    }

}
