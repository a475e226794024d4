/*
 * Holds seven strings for a TYPE_ZIXUN cell: an index, html, a pic value, a title, a description,
 * a name and a zixuntype. Each value is stored as given with no validation. Setters return this
 * for chaining, and toString prints every field, html included.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIZixunBean extends UIBaseBean{

    /**
     * index is kept as text, so any numeric use needs the caller to parse it.
     */
    private String index;

    private String html;

    private String pic;

    private String title;

    private String desc;

    private String name;

    private String zixuntype;

    public UIZixunBean() {
        super(CellType.TYPE_ZIXUN);
    }

    public String getIndex() {
        return index;
    }

    public UIZixunBean setIndex(String index) {
        this.index = index;
        return this;
    }

    public String getHtml() {
        return html;
    }

    public UIZixunBean setHtml(String html) {
        this.html = html;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public UIZixunBean setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIZixunBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIZixunBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }


    public String getName() {
        return name;
    }

    public UIZixunBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getZixuntype() {
        return zixuntype;
    }

    public UIZixunBean setZixuntype(String zixuntype) {
        this.zixuntype = zixuntype;
        return this;
    }

    @Override
    public String toString() {
        // Unset fields appear as the text null inside quotes, for example html='null'. A long html
        // string makes this output just as long.
        return "UIZixunBean{" +
                "index='" + index + '\'' +
                ", html='" + html + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", name='" + name + '\'' +
                ", zixuntype='" + zixuntype + '\'' +
                '}';
    }

}
