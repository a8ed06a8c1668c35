/*
 * Holds one detail response as a tree of public fields and carries it across Android Parcel
 * boundaries. DetailBean and each nested bean implement Parcelable in the same way: writeToParcel
 * emits the fields in a fixed order, and a constructor taking a Parcel reads them back in exactly
 * that order. CREATOR connects that constructor to the framework. Nested beans go through
 * writeParcelable, lists through writeTypedList or writeStringList, and the appraiseInfo map
 * through Java serialization, so a null in any of these slots comes back as null. The getters and
 * setters only read or assign the public fields, with no copying or checks.
 */
package com.jalranor.yinyin.bean.respond;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalranor.yinyin.bean.HomeInfo;
import com.jalranor.yinyin.bean.LookInfo;
import com.jalranor.yinyin.bean.MicDetail;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.YunInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Top-level bean whose parcel form is eighteen positional slots: fourteen reference fields and
 * four ints, in the order set by writeToParcel.
 */
public class DetailBean implements Parcelable {

    public UserInfo userInfo;
    public HomeInfo homeInfo;
    public LookInfo lookInfo;
    /**
     * The concrete HashMap type matters here, because writeSerializable takes a Serializable and
     * HashMap is one while the Map interface is not. Values are boxed Integers, so an entry may
     * map to null.
     */
    public HashMap<String, Integer> appraiseInfo;
    public PaymentInfoBean paymentInfo;
    public MicDetail micInfo;
    public MicDataInfoBean micDataInfo;
    /**
     * Parceled as a typed list using PhotoInfo.CREATOR. After a round trip it is an ArrayList,
     * whatever List implementation was stored before.
     */
    public List<PhotoInfo> photoList;
    public YunInfo yunInfo;
    public String url;
    /**
     * Parceled as a typed list using CommentTab.CREATOR. A null list and an empty list stay
     * distinct across a round trip.
     */
    public List<CommentTab> commentTab;
    public VideoBean video;
    /**
     * After a round trip this is always an ArrayList built by createStringArrayList. Null string
     * elements are kept as null.
     */
    public List<String> plazaPic;
    /**
     * These four ints default to 0 on a bean built with the no-arg constructor. No range check is
     * made on them anywhere in this class, so any int value is stored and parceled as given.
     */
    public int registerDays;
    public int dateStatus;
    public UnlockDescBean unlockDesc;
    public int lookAccountSwitch;
    public int taskGameSwitch;

    /**
     * Every getter returns the stored reference itself. Changing the returned map or list changes
     * this bean, and also any parcel written from it afterwards.
     */
    public HashMap<String, Integer> getAppraiseInfo() {
        return appraiseInfo;
    }

    public List<CommentTab> getCommentTab() {
        return commentTab;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public int getLookAccountSwitch() {
        return lookAccountSwitch;
    }

    public LookInfo getLookInfo() {
        return lookInfo;
    }

    public MicDataInfoBean getMicDataInfo() {
        return micDataInfo;
    }

    public MicDetail getMicInfo() {
        return micInfo;
    }

    public PaymentInfoBean getPaymentInfo() {
        return paymentInfo;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public List<String> getPlazaPic() {
        return plazaPic;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    public UnlockDescBean getUnlockDesc() {
        return unlockDesc;
    }

    public String getUrl() {
        return url;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    /**
     * Every setter stores the caller's reference without copying it or checking for null. Later
     * changes the caller makes to that map or list show up in this bean.
     */
    public void setAppraiseInfo(HashMap<String, Integer> appraiseInfo) {
        this.appraiseInfo = appraiseInfo;
    }

    public void setCommentTab(List<CommentTab> commentTab) {
        this.commentTab = commentTab;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public void setLookAccountSwitch(int lookAccountSwitch) {
        this.lookAccountSwitch = lookAccountSwitch;
    }

    public void setLookInfo(LookInfo lookInfo) {
        this.lookInfo = lookInfo;
    }

    public void setMicDataInfo(MicDataInfoBean micDataInfo) {
        this.micDataInfo = micDataInfo;
    }

    public void setMicInfo(MicDetail micInfo) {
        this.micInfo = micInfo;
    }

    public void setPaymentInfo(PaymentInfoBean paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public void setPlazaPic(List<String> plazaPic) {
        this.plazaPic = plazaPic;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }

    public void setUnlockDesc(UnlockDescBean unlockDesc) {
        this.unlockDesc = unlockDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, for this object's
        // parcel.
        return 0;
    }

    /**
     * The sequence below is the wire contract for DetailBean(Parcel). Inserting, removing or
     * reordering a write without the same change there shifts every later read. For example,
     * swapping the registerDays and dateStatus writes would make registerDays read back the date
     * status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the runtime class name before the object's own data, or a null
        // marker when the field is null. Because of this, a missing nested bean reads back as null
        // rather than breaking the stream.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.homeInfo, flags);
        dest.writeParcelable(this.lookInfo, flags);
        // The map is written with Java object serialization inside the parcel. A null map
        // round-trips as null.
        dest.writeSerializable(this.appraiseInfo);
        dest.writeParcelable(this.paymentInfo, flags);
        dest.writeParcelable(this.micInfo, flags);
        dest.writeParcelable(this.micDataInfo, flags);
        // writeTypedList writes the size and then each element with a presence flag and its own
        // writeToParcel, but no class name. For two photos it writes 2, then two flagged entries.
        // An empty list writes 0, and a null list writes -1.
        dest.writeTypedList(this.photoList);
        dest.writeParcelable(this.yunInfo, flags);
        // writeString accepts null and records it, so the reader gets null back.
        dest.writeString(this.url);
        dest.writeTypedList(this.commentTab);
        dest.writeParcelable(this.video, flags);
        // Writes the count and then each string. A null list is written as -1.
        dest.writeStringList(this.plazaPic);
        dest.writeInt(this.registerDays);
        dest.writeInt(this.dateStatus);
        dest.writeParcelable(this.unlockDesc, flags);
        dest.writeInt(this.lookAccountSwitch);
        dest.writeInt(this.taskGameSwitch);
    }

    /**
     * Leaves every reference field null and every int 0, for callers that fill the bean through
     * setters or direct field writes instead of from a parcel.
     */
    public DetailBean() {
    }

    /**
     * Mirror of writeToParcel, reading the same eighteen slots in the same order. Any field added
     * to one method must be added at the matching position in the other.
     */
    public DetailBean(Parcel in) {
        // readParcelable resolves the class name stored by writeParcelable, so it needs a class
        // loader that can see that class. Passing the field type's own loader lets application
        // classes be found.
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.homeInfo = in.readParcelable(HomeInfo.class.getClassLoader());
        this.lookInfo = in.readParcelable(LookInfo.class.getClassLoader());
        // The cast is checked only against HashMap at runtime, because generic parameters are
        // erased. A stream holding another type throws ClassCastException here, while wrong key or
        // value types surface only when entries are used.
        this.appraiseInfo = (HashMap<String, Integer>) in.readSerializable();
        this.paymentInfo = in.readParcelable(PaymentInfoBean.class.getClassLoader());
        this.micInfo = in.readParcelable(MicDetail.class.getClassLoader());
        this.micDataInfo = in.readParcelable(MicDataInfoBean.class.getClassLoader());
        // Reads the size first: -1 gives null, 0 gives an empty ArrayList. Otherwise it calls
        // PhotoInfo.CREATOR once for each entry flagged as present and adds null for each
        // unflagged one.
        this.photoList = in.createTypedArrayList(PhotoInfo.CREATOR);
        this.yunInfo = in.readParcelable(YunInfo.class.getClassLoader());
        // Reads back the value that writeString stored for url, including null.
        this.url = in.readString();
        // Same typed-list decoding as photoList, using CommentTab.CREATOR. It must sit between url
        // and video to match the write order.
        this.commentTab = in.createTypedArrayList(CommentTab.CREATOR);
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        // Counterpart of writeStringList: -1 gives null, and otherwise it builds an ArrayList with
        // that many strings.
        this.plazaPic = in.createStringArrayList();
        // Reads the ints in write order: registerDays and dateStatus come before unlockDesc, and
        // lookAccountSwitch and taskGameSwitch come after it.
        this.registerDays = in.readInt();
        this.dateStatus = in.readInt();
        this.unlockDesc = in.readParcelable(UnlockDescBean.class.getClassLoader());
        this.lookAccountSwitch = in.readInt();
        this.taskGameSwitch = in.readInt();
    }

    /**
     * The framework locates this static field by the exact name CREATOR when it rebuilds a
     * DetailBean from a recorded class name. It delegates to the Parcel constructor.
     */
    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel source) {
            return new DetailBean(source);
        }

        @Override
        public DetailBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for callers that
            // unparcel DetailBean arrays.
            return new DetailBean[size];
        }
    };

    /**
     * Nested bean parceled as two strings, videoUrl first and then videoBgimg. Either may be null.
     */
    public static class VideoBean implements Parcelable {
        public String videoUrl;
        public String videoBgimg;

        public String getVideoBgimg() {
            return videoBgimg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoBgimg(String videoBgimg) {
            this.videoBgimg = videoBgimg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order videoUrl then videoBgimg must match the reads in VideoBean(Parcel).
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoBgimg);
        }

        public VideoBean() {
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them.
         */
        public VideoBean(Parcel in) {
            this.videoUrl = in.readString();
            this.videoBgimg = in.readString();
        }

        public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel source) {
                return new VideoBean(source);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }

    /**
     * Nested bean for one comment tab entry. Its parcel order is tab, num, isSelect, which is not
     * its field declaration order.
     */
    public static class CommentTab implements Parcelable {
        /**
         * Exposed through isSelect() and setSelect(), not through a get or set method named after
         * the field.
         */
        public boolean isSelect;
        public String tab;
        public int num;

        public int getNum() {
            return num;
        }

        public String getTab() {
            return tab;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Assigns the field without a this prefix, which works only because the parameter is named
         * select and does not shadow isSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The reader must follow this order, tab then num then isSelect. Following the
            // declaration order instead would read the boolean byte as tab's data.
            dest.writeString(this.tab);
            dest.writeInt(this.num);
            // The boolean is encoded as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public CommentTab() {
        }

        public CommentTab(Parcel in) {
            this.tab = in.readString();
            this.num = in.readInt();
            // Any nonzero byte decodes as true, so 1 gives true and 0 gives false.
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<CommentTab> CREATOR = new Parcelable.Creator<CommentTab>() {
            @Override
            public CommentTab createFromParcel(Parcel source) {
                return new CommentTab(source);
            }

            @Override
            public CommentTab[] newArray(int size) {
                return new CommentTab[size];
            }
        };
    }

    /**
     * Nested bean parceled as five ints, two strings and one float, in declaration order.
     */
    public static class MicDataInfoBean implements Parcelable {
        public int totalStar;
        public int totalConnect;
        public int totalEven;
        public int totalComment;
        public int totalNoComment;
        /**
         * score and connectionRate are kept as strings while avgScore is a float. Nothing in this
         * class converts between them or checks their format.
         */
        public String score;
        public String connectionRate;
        public float avgScore;

        public float getAvgScore() {
            return avgScore;
        }

        public String getConnectionRate() {
            return connectionRate;
        }

        public String getScore() {
            return score;
        }

        public int getTotalComment() {
            return totalComment;
        }

        public int getTotalConnect() {
            return totalConnect;
        }

        public int getTotalEven() {
            return totalEven;
        }

        public int getTotalNoComment() {
            return totalNoComment;
        }

        public int getTotalStar() {
            return totalStar;
        }

        public void setAvgScore(float avgScore) {
            this.avgScore = avgScore;
        }

        public void setConnectionRate(String connectionRate) {
            this.connectionRate = connectionRate;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTotalComment(int totalComment) {
            this.totalComment = totalComment;
        }

        public void setTotalConnect(int totalConnect) {
            this.totalConnect = totalConnect;
        }

        public void setTotalEven(int totalEven) {
            this.totalEven = totalEven;
        }

        public void setTotalNoComment(int totalNoComment) {
            this.totalNoComment = totalNoComment;
        }

        public void setTotalStar(int totalStar) {
            this.totalStar = totalStar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five counters are written first, in the same order the Parcel constructor reads
            // them.
            dest.writeInt(this.totalStar);
            dest.writeInt(this.totalConnect);
            dest.writeInt(this.totalEven);
            dest.writeInt(this.totalComment);
            dest.writeInt(this.totalNoComment);
            dest.writeString(this.score);
            dest.writeString(this.connectionRate);
            // writeFloat keeps the exact float bits, so a value such as 4.5f reads back as 4.5f.
            dest.writeFloat(this.avgScore);
        }

        public MicDataInfoBean() {
        }

        /**
         * Reads the five counters, the two strings and then the float, matching the writes one for
         * one.
         */
        public MicDataInfoBean(Parcel in) {
            this.totalStar = in.readInt();
            this.totalConnect = in.readInt();
            this.totalEven = in.readInt();
            this.totalComment = in.readInt();
            this.totalNoComment = in.readInt();
            this.score = in.readString();
            this.connectionRate = in.readString();
            this.avgScore = in.readFloat();
        }

        public static final Parcelable.Creator<MicDataInfoBean> CREATOR = new Parcelable.Creator<MicDataInfoBean>() {
            @Override
            public MicDataInfoBean createFromParcel(Parcel source) {
                return new MicDataInfoBean(source);
            }

            @Override
            public MicDataInfoBean[] newArray(int size) {
                return new MicDataInfoBean[size];
            }
        };
    }

    /**
     * Groups four nested beans. contact and goddessVideo share the ContactBean type, while album
     * and photo have their own classes with the same layout.
     */
    public static class PaymentInfoBean implements Parcelable {
        public AlbumBean album;
        public PhotoBean photo;
        public ContactBean contact;
        /**
         * Typed as ContactBean, so it carries the same type, fee and coinFee fields as contact.
         */
        public ContactBean goddessVideo;

        public AlbumBean getAlbum() {
            return album;
        }

        public ContactBean getContact() {
            return contact;
        }

        public ContactBean getGoddessVideo() {
            return goddessVideo;
        }

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setAlbum(AlbumBean album) {
            this.album = album;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public void setGoddessVideo(ContactBean goddessVideo) {
            this.goddessVideo = goddessVideo;
        }

        public void setPhoto(PhotoBean photo) {
            this.photo = photo;
        }

        @Override
        public int describeContents() {
            // Returns 0, so no special contents are declared for this bean's parcel.
            return 0;
        }

        /**
         * Parceled as int type, float fee, int coinFee. PhotoBean and AlbumBean repeat this layout
         * as separate classes, so a change here is not carried over to them.
         */
        public static class ContactBean implements Parcelable {

            public int type;
            /**
             * fee is a float and coinFee an int. This class keeps them independent, with no
             * conversion or consistency check between the two.
             */
            public float fee;
            public int coinFee;

            public int getCoinFee() {
                return coinFee;
            }

            public float getFee() {
                return fee;
            }

            public int getType() {
                return type;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order type, fee, coinFee must match the reads in ContactBean(Parcel).
                dest.writeInt(this.type);
                dest.writeFloat(this.fee);
                dest.writeInt(this.coinFee);
            }

            public ContactBean() {
            }

            /**
             * Reads the three values in their write order.
             */
            public ContactBean(Parcel in) {
                this.type = in.readInt();
                this.fee = in.readFloat();
                this.coinFee = in.readInt();
            }

            /**
             * Used by readParcelable when the recorded class is ContactBean, for both the contact
             * and goddessVideo slots.
             */
            public static final Parcelable.Creator<ContactBean> CREATOR = new Parcelable.Creator<ContactBean>() {
                @Override
                public ContactBean createFromParcel(Parcel source) {
                    return new ContactBean(source);
                }

                @Override
                public ContactBean[] newArray(int size) {
                    return new ContactBean[size];
                }
            };
        }

        /**
         * Same three-field layout and parcel order as ContactBean, but a distinct class with its
         * own CREATOR.
         */
        public static class PhotoBean implements Parcelable {

            public int type;
            public float fee;
            public int coinFee;

            public int getCoinFee() {
                return coinFee;
            }

            public float getFee() {
                return fee;
            }

            public int getType() {
                return type;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order type, fee, coinFee must match the reads in PhotoBean(Parcel).
                dest.writeInt(this.type);
                dest.writeFloat(this.fee);
                dest.writeInt(this.coinFee);
            }

            public PhotoBean() {
            }

            /**
             * Reads the three values back in the order they were written.
             */
            public PhotoBean(Parcel in) {
                this.type = in.readInt();
                this.fee = in.readFloat();
                this.coinFee = in.readInt();
            }

            public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
                @Override
                public PhotoBean createFromParcel(Parcel source) {
                    return new PhotoBean(source);
                }

                @Override
                public PhotoBean[] newArray(int size) {
                    return new PhotoBean[size];
                }
            };
        }

        /**
         * Same three-field layout and parcel order as ContactBean and PhotoBean, but a distinct
         * class.
         */
        public static class AlbumBean implements Parcelable {

            public int type;
            public float fee;
            public int coinFee;

            public int getCoinFee() {
                return coinFee;
            }

            public float getFee() {
                return fee;
            }

            public int getType() {
                return type;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order type, fee, coinFee must match the reads in AlbumBean(Parcel).
                dest.writeInt(this.type);
                dest.writeFloat(this.fee);
                dest.writeInt(this.coinFee);
            }

            public AlbumBean() {
            }

            /**
             * Reads the three values back in the order they were written.
             */
            public AlbumBean(Parcel in) {
                this.type = in.readInt();
                this.fee = in.readFloat();
                this.coinFee = in.readInt();
            }

            public static final Parcelable.Creator<AlbumBean> CREATOR = new Parcelable.Creator<AlbumBean>() {
                @Override
                public AlbumBean createFromParcel(Parcel source) {
                    return new AlbumBean(source);
                }

                @Override
                public AlbumBean[] newArray(int size) {
                    return new AlbumBean[size];
                }
            };
        }

        /**
         * Writes the four nested beans in the order album, photo, contact, goddessVideo. Each is
         * written with its class name or a null marker, so a missing payment entry reads back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.album, flags);
            dest.writeParcelable(this.photo, flags);
            dest.writeParcelable(this.contact, flags);
            dest.writeParcelable(this.goddessVideo, flags);
        }

        public PaymentInfoBean() {
        }

        /**
         * Reads the four slots in write order. Each call names the loader of its field's class so
         * the recorded class name can be resolved.
         */
        public PaymentInfoBean(Parcel in) {
            this.album = in.readParcelable(AlbumBean.class.getClassLoader());
            this.photo = in.readParcelable(PhotoBean.class.getClassLoader());
            this.contact = in.readParcelable(ContactBean.class.getClassLoader());
            // goddessVideo is read with the ContactBean loader because it is declared as a
            // ContactBean, the same as contact.
            this.goddessVideo = in.readParcelable(ContactBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PaymentInfoBean> CREATOR = new Parcelable.Creator<PaymentInfoBean>() {
            @Override
            public PaymentInfoBean createFromParcel(Parcel source) {
                return new PaymentInfoBean(source);
            }

            @Override
            public PaymentInfoBean[] newArray(int size) {
                return new PaymentInfoBean[size];
            }
        };
    }

    /**
     * Nested bean made of twenty-three string fields. Its write and read order both follow the
     * field declarations, and any null field is written and read back as null.
     */
    public static class UnlockDescBean implements Parcelable {
        public String unlockChatMan;
        public String unlockChatButton;
        public String unlockChatButtonWoman;
        public String unlockChatVip;
        public String unlockChatVipButton;
        public String unlockChatWoman;
        public String unlockChatVerify;
        public String unlockChatVerifyButton;
        public String unlockChatWomanPower;
        public String unlockChatWomanPay;
        public String unlockContact;
        public String unlockContactHide;
        public String unlockContactButton;
        public String unlockContactVip;
        public String unlockContactVipButton;
        public String unlockAlbum;
        public String unlockAlbumButton;
        public String unlockAlbumVip;
        public String unlockAlbumVipButton;
        public String chatPageUnlockChatMan;
        public String chatPageUnlockChatVip;
        public String chatPageUnlockChatVipButton;
        /**
         * Last field in declaration, write and read order. A new field added at the end of all
         * three lists keeps every earlier slot aligned.
         */
        public String unlockContactAfter;

        public String getChatPageUnlockChatMan() {
            return chatPageUnlockChatMan;
        }

        public String getChatPageUnlockChatVip() {
            return chatPageUnlockChatVip;
        }

        public String getChatPageUnlockChatVipButton() {
            return chatPageUnlockChatVipButton;
        }

        public String getUnlockAlbum() {
            return unlockAlbum;
        }

        public String getUnlockAlbumButton() {
            return unlockAlbumButton;
        }

        public String getUnlockAlbumVip() {
            return unlockAlbumVip;
        }

        public String getUnlockAlbumVipButton() {
            return unlockAlbumVipButton;
        }

        public String getUnlockChatButton() {
            return unlockChatButton;
        }

        public String getUnlockChatButtonWoman() {
            return unlockChatButtonWoman;
        }

        public String getUnlockChatMan() {
            return unlockChatMan;
        }

        public String getUnlockChatVerify() {
            return unlockChatVerify;
        }

        public String getUnlockChatVerifyButton() {
            return unlockChatVerifyButton;
        }

        public String getUnlockChatVip() {
            return unlockChatVip;
        }

        public String getUnlockChatVipButton() {
            return unlockChatVipButton;
        }

        public String getUnlockChatWoman() {
            return unlockChatWoman;
        }

        public String getUnlockChatWomanPay() {
            return unlockChatWomanPay;
        }

        public String getUnlockChatWomanPower() {
            return unlockChatWomanPower;
        }

        public String getUnlockContact() {
            return unlockContact;
        }

        public String getUnlockContactAfter() {
            return unlockContactAfter;
        }

        public String getUnlockContactButton() {
            return unlockContactButton;
        }

        public String getUnlockContactHide() {
            return unlockContactHide;
        }

        public String getUnlockContactVip() {
            return unlockContactVip;
        }

        public String getUnlockContactVipButton() {
            return unlockContactVipButton;
        }

        public void setChatPageUnlockChatMan(String chatPageUnlockChatMan) {
            this.chatPageUnlockChatMan = chatPageUnlockChatMan;
        }

        public void setChatPageUnlockChatVip(String chatPageUnlockChatVip) {
            this.chatPageUnlockChatVip = chatPageUnlockChatVip;
        }

        public void setChatPageUnlockChatVipButton(String chatPageUnlockChatVipButton) {
            this.chatPageUnlockChatVipButton = chatPageUnlockChatVipButton;
        }

        public void setUnlockAlbum(String unlockAlbum) {
            this.unlockAlbum = unlockAlbum;
        }

        public void setUnlockAlbumButton(String unlockAlbumButton) {
            this.unlockAlbumButton = unlockAlbumButton;
        }

        public void setUnlockAlbumVip(String unlockAlbumVip) {
            this.unlockAlbumVip = unlockAlbumVip;
        }

        public void setUnlockAlbumVipButton(String unlockAlbumVipButton) {
            this.unlockAlbumVipButton = unlockAlbumVipButton;
        }

        public void setUnlockChatButton(String unlockChatButton) {
            this.unlockChatButton = unlockChatButton;
        }

        public void setUnlockChatButtonWoman(String unlockChatButtonWoman) {
            this.unlockChatButtonWoman = unlockChatButtonWoman;
        }

        public void setUnlockChatMan(String unlockChatMan) {
            this.unlockChatMan = unlockChatMan;
        }

        public void setUnlockChatVerify(String unlockChatVerify) {
            this.unlockChatVerify = unlockChatVerify;
        }

        public void setUnlockChatVerifyButton(String unlockChatVerifyButton) {
            this.unlockChatVerifyButton = unlockChatVerifyButton;
        }

        public void setUnlockChatVip(String unlockChatVip) {
            this.unlockChatVip = unlockChatVip;
        }

        public void setUnlockChatVipButton(String unlockChatVipButton) {
            this.unlockChatVipButton = unlockChatVipButton;
        }

        public void setUnlockChatWoman(String unlockChatWoman) {
            this.unlockChatWoman = unlockChatWoman;
        }

        public void setUnlockChatWomanPay(String unlockChatWomanPay) {
            this.unlockChatWomanPay = unlockChatWomanPay;
        }

        public void setUnlockChatWomanPower(String unlockChatWomanPower) {
            this.unlockChatWomanPower = unlockChatWomanPower;
        }

        public void setUnlockContact(String unlockContact) {
            this.unlockContact = unlockContact;
        }

        public void setUnlockContactAfter(String unlockContactAfter) {
            this.unlockContactAfter = unlockContactAfter;
        }

        public void setUnlockContactButton(String unlockContactButton) {
            this.unlockContactButton = unlockContactButton;
        }

        public void setUnlockContactHide(String unlockContactHide) {
            this.unlockContactHide = unlockContactHide;
        }

        public void setUnlockContactVip(String unlockContactVip) {
            this.unlockContactVip = unlockContactVip;
        }

        public void setUnlockContactVipButton(String unlockContactVipButton) {
            this.unlockContactVipButton = unlockContactVipButton;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written in declaration order. Parcel slots have no names, so position
            // alone links each write to its read.
            dest.writeString(this.unlockChatMan);
            dest.writeString(this.unlockChatButton);
            dest.writeString(this.unlockChatButtonWoman);
            dest.writeString(this.unlockChatVip);
            dest.writeString(this.unlockChatVipButton);
            dest.writeString(this.unlockChatWoman);
            dest.writeString(this.unlockChatVerify);
            dest.writeString(this.unlockChatVerifyButton);
            dest.writeString(this.unlockChatWomanPower);
            dest.writeString(this.unlockChatWomanPay);
            dest.writeString(this.unlockContact);
            dest.writeString(this.unlockContactHide);
            dest.writeString(this.unlockContactButton);
            dest.writeString(this.unlockContactVip);
            dest.writeString(this.unlockContactVipButton);
            dest.writeString(this.unlockAlbum);
            dest.writeString(this.unlockAlbumButton);
            dest.writeString(this.unlockAlbumVip);
            dest.writeString(this.unlockAlbumVipButton);
            dest.writeString(this.chatPageUnlockChatMan);
            dest.writeString(this.chatPageUnlockChatVip);
            dest.writeString(this.chatPageUnlockChatVipButton);
            // The final slot. Its read must also stay last in UnlockDescBean(Parcel).
            dest.writeString(this.unlockContactAfter);
        }

        public UnlockDescBean() {
        }

        /**
         * Reads the twenty-three strings one for one against writeToParcel. A mismatch here would
         * silently put text into the wrong fields rather than fail.
         */
        public UnlockDescBean(Parcel in) {
            this.unlockChatMan = in.readString();
            this.unlockChatButton = in.readString();
            this.unlockChatButtonWoman = in.readString();
            this.unlockChatVip = in.readString();
            this.unlockChatVipButton = in.readString();
            this.unlockChatWoman = in.readString();
            this.unlockChatVerify = in.readString();
            this.unlockChatVerifyButton = in.readString();
            this.unlockChatWomanPower = in.readString();
            this.unlockChatWomanPay = in.readString();
            this.unlockContact = in.readString();
            this.unlockContactHide = in.readString();
            this.unlockContactButton = in.readString();
            this.unlockContactVip = in.readString();
            this.unlockContactVipButton = in.readString();
            this.unlockAlbum = in.readString();
            this.unlockAlbumButton = in.readString();
            this.unlockAlbumVip = in.readString();
            this.unlockAlbumVipButton = in.readString();
            this.chatPageUnlockChatMan = in.readString();
            this.chatPageUnlockChatVip = in.readString();
            this.chatPageUnlockChatVipButton = in.readString();
            this.unlockContactAfter = in.readString();
        }

        /**
         * Framework entry point for rebuilding an UnlockDescBean, used by DetailBean's
         * readParcelable call for unlockDesc.
         */
        public static final Parcelable.Creator<UnlockDescBean> CREATOR = new Parcelable.Creator<UnlockDescBean>() {
            @Override
            public UnlockDescBean createFromParcel(Parcel source) {
                return new UnlockDescBean(source);
            }

            @Override
            public UnlockDescBean[] newArray(int size) {
                return new UnlockDescBean[size];
            }
        };
    }
}
