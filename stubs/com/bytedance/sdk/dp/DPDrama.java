// Stand-in for the bytedance short-drama content SDK's DPDrama: one drama's description (the stand-in
// content SDK never has any, so none is made by it).
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
