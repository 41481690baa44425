/*
 * Builds sort keys when constructed: pingying is the name converted character by character to
 * pinyin and upper-cased, and firstLetter is its first character if that is A–Z, otherwise "#".
 */
package com.lorsavik.yiwei.sidebar.bean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 国家代码列表的一行：名称、区号，以及排序用的拼音和首字母
 */
public class Contact {
    public String name;
    public String code;
    public String pingying;
    public String firstLetter;

    public Contact(String name, String code) {
        this.name = name;
        this.code = code;
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            // 汉字取第一个读音（去掉声调数字），其他字符原样保留
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("[0-9]", "") : String.valueOf(c));
        }
        pingying = sb.toString().toUpperCase();
        String first = pingying.length() > 0 ? pingying.substring(0, 1) : "";
        // Example: a name starting with a digit, or an empty name, gets "#".
        firstLetter = first.matches("[A-Z]") ? first : "#";
    }
}
