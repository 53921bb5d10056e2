/*
 * One appointment record held in plain public fields with no accessors. It declares no
 * serialVersionUID, so Java derives one from the class structure, and any change to the fields
 * changes that value.
 */
package com.jx.zhagen.model;

import java.io.Serializable;
import java.util.Date;

public class ReserveInfo implements Serializable {
    public String   id;   //  预约信息编号
    public String   user_id;    //  会员ID
    public String   agent_id;    //  经纪人ID
    public String   agent_name;     //    姓名
    public String   agent_mobile;   //  经纪人电话
    public String   sex;            //  性别
    public String   house_id;       //  房源编号
    public String   bespeak_id;     //  预约人姓名
    /**
     * Each int below starts at 0 when not set. For house_type, 0 is neither listed code. For
     * status and houseStatus, 0 is a listed value, so a record that was never filled in cannot be
     * told apart from one in that state.
     */
    public int      house_type;     //  房源类别
        //          房源类别（6：二手房；5：一手房）
    public int      status;         //  预约状态
        //0-已确认，4-已看房，1-已咨询，2-重复预约，3-已下定
    public String   houseTitle;     //  房源标题
    public int      houseStatus;     //  房源是否显示（0：显示；-1：不显示）
    public int      datetype;       //  所属分类（如：历史预约、明日预约）
        //1-历史预约，3-今日预约，2-明日预约，4-后日预约，5-所有预约
    public String   community_id;         //  小区id
    public String   community_name;         // 小区名
    public String   title;
    public int      score;
    public Date     create_date;//  添加日期
    public Date     add_date;

}
