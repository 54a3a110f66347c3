/*
 * Serializable product category record with parent id, level, sequence, two sets of page image
 * fields, display URLs, and delete and show flags, all behind plain accessors. The id, name and
 * flag setters trim their input and keep null as null, so values read back have no surrounding
 * spaces. The other setters store exactly what they are given. The category id is read and written
 * through getId and setId, not through accessors named after the field.
 */
package com.velvotia.saas.jbean.category.bean;

import java.io.Serializable;
import java.util.Date;

public class PrtCatgory implements Serializable {
    /**
     * A fixed version id, so the serialization runtime does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String pCatgoryId;
    private String catgoryId;
    private String catgoryName; //分类的名称
    /**
     * The int fields default to 0, so an unset level, sequence or image id reads as 0 rather than
     * null.
     */
    private int catgoryLevel; //分类的级别
    private int catgorySeq; //分类的顺序号
    private int imgId; //分类图片ID
    private int pageImgId; //页面分类图片ID
    
    private int pageImgId1; //页面分类图片ID
    private String pageImgName1; //页面分类图片名称
    private String pageImgPath1; //页面分类图片路径
    
    private String imgName; //分类图片名称
    private String imgPath; //分类图片路径
    private String pageImgName; //页面分类图片名称
    private String pageImgPath; //页面分类图片路径
    private Date createTime; //创建时间
    private Date updateTime; //更新时间
    private String isDeleted; //是否删除
    private String isShow; //是否显示
    private String h5Url;
    private String pcUrl;
    private String appUrl;
    
    /**
     * Returns the stored Date object itself in both branches of the check, so a caller that
     * changes it also changes this record.
     */
    public Date getUpdateTime() {
		return updateTime==null?null:updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Same behaviour as getUpdateTime: the shared Date object is returned.
	 */
	public Date getCreateTime() {
		return createTime==null?null:createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getpCatgoryId() {
        return pCatgoryId;
    }

    public void setpCatgoryId(String pCatgoryId) {
        this.pCatgoryId = pCatgoryId;
    }

    public int getPageImgId() {
		return pageImgId;
	}
	public void setPageImgId(int pageImgId) {
		this.pageImgId = pageImgId;
	}
	public int getPageImgId1() {
		return pageImgId1;
	}
	public void setPageImgId1(int pageImgId1) {
		this.pageImgId1 = pageImgId1;
	}
	public String getPageImgName() {
		return pageImgName;
	}
	public void setPageImgName(String pageImgName) {
		this.pageImgName = pageImgName;
	}
	public String getPageImgName1() {
		return pageImgName1;
	}
	public void setPageImgName1(String pageImgName1) {
		this.pageImgName1 = pageImgName1;
	}
	public String getPageImgPath() {
		return pageImgPath;
	}
	public void setPageImgPath(String pageImgPath) {
		this.pageImgPath = pageImgPath;
	}
	public String getPageImgPath1() {
		return pageImgPath1;
	}
	public void setPageImgPath1(String pageImgPath1) {
		this.pageImgPath1 = pageImgPath1;
	}
	public String getPcUrl() {
		return pcUrl;
	}
	public void setPcUrl(String pcUrl) {
		this.pcUrl = pcUrl;
	}
	public String getH5Url() {
		return h5Url;
	}
	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
	public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * The bean property "id" maps onto the catgoryId field.
     */
    public String getId() {
        return catgoryId;
    }

    /**
     * Trims before storing, so " 12 " is stored as "12".
     */
    public void setId(String id) {
        this.catgoryId =id == null ? null : id.trim();
    }

    public int getCatgoryLevel() {
        return catgoryLevel;
    }

    public void setCatgoryLevel(int catgoryLevel) {
        this.catgoryLevel = catgoryLevel;
    }

    public String getCatgoryName() {
        return catgoryName;
    }

    /**
     * Trims the name, so " Shoes " becomes "Shoes"; null stays null.
     */
    public void setCatgoryName(String catgoryName) {
        this.catgoryName = catgoryName == null ? null : catgoryName.trim();
    }

    public int getCatgorySeq() {
        return catgorySeq;
    }

    public void setCatgorySeq(int catgorySeq) {
        this.catgorySeq = catgorySeq;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.trim();
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow == null ? null : isShow.trim();
    }
}
