package com.telrelix.huiservers.handover.model;

import java.util.List;

/**
 * The getInspectionDetails reply: the house's check status (1 awaiting check, 2 passed, 3 to
 * rectify, 4 rectified), owner, and the inspection records.
 */
public class RecordData {
    private int status;
    private String communityName;
    private String roomInfo;
    private String ownerName;
    private String ownerPhone;
    private List<Record> recordList;

    public int getStatus() {
        return status;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    /**
     * One inspection: both signatures, the reply with the next inspection time (seconds), and the
     * checked categories.
     */
    public static class Record {
        private String ownerImg;
        private String responsibleImg;
        private String reply_content;
        private String nextInspectionTime;
        private List<HouseCheckCate> categoryList;

        public String getOwnerImg() {
            return ownerImg;
        }

        public String getResponsibleImg() {
            return responsibleImg;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getNextInspectionTime() {
            return nextInspectionTime;
        }

        public List<HouseCheckCate> getCategoryList() {
            return categoryList;
        }
    }
}
