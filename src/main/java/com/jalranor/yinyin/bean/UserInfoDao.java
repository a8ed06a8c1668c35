/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table and back, as a greenDAO AbstractDao
 * keyed by the long uid stored in the _id column. The Properties table fixes a 0-based position
 * for each of the 67 persisted fields, and every other method depends on that one order.
 * createTable lays the columns out in it, the two bindValues overloads write an entity into
 * statement parameters 1 to 67, and the two readEntity methods read cursor columns offset+0 to
 * offset+66. Three list-valued fields pass through converter objects held by the DAO on both write
 * and read. Java null in a String or list field becomes SQL NULL and comes back as null, while
 * primitive fields sit in NOT NULL columns.
 */
package com.jalranor.yinyin.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * The library's insert, update, load and query paths call back into the binding, reading and key
 * methods below, so each of them must agree on column positions and on the Long key type given
 * here.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Matches the quoted table name written out in createTable and dropTable, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Column properties of entity UserInfo.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. Ordinal n is bound at statement parameter n+1, because SQLite
         * parameters count from 1, and is read at cursor offset+n. Uid is the only key here and
         * maps to the column _id, not to a column named UID.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        /**
         * Worked example of the index rule for a nullable column: Nickname has ordinal 1, so
         * bindValues binds it at parameter 2 and readEntity reads it from offset+1, yielding null
         * when that cell is NULL.
         */
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        /**
         * A primitive int property. Its column is INTEGER NOT NULL and bindValues always binds it,
         * so rows never hold NULL here and reads use getInt with no isNull test.
         */
        public final static Property Gender = new Property(2, int.class, "gender", false, "GENDER");
        public final static Property IsNew = new Property(3, int.class, "isNew", false, "IS_NEW");
        public final static Property Age = new Property(4, int.class, "age", false, "AGE");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property BlurAvatar = new Property(6, String.class, "blurAvatar", false, "BLUR_AVATAR");
        public final static Property Profession = new Property(7, String.class, "profession", false, "PROFESSION");
        public final static Property Bust = new Property(8, String.class, "bust", false, "BUST");
        public final static Property MeetCity = new Property(9, String.class, "meetCity", false, "MEET_CITY");
        public final static Property MeetScene = new Property(10, String.class, "meetScene", false, "MEET_SCENE");
        public final static Property MeetCondition = new Property(11, String.class, "meetCondition", false, "MEET_CONDITION");
        public final static Property Signature = new Property(12, String.class, "signature", false, "SIGNATURE");
        public final static Property Height = new Property(13, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(14, String.class, "weight", false, "WEIGHT");
        public final static Property Longitude = new Property(15, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(16, String.class, "latitude", false, "LATITUDE");
        public final static Property VerifyStatus = new Property(17, int.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property PrivacyStatus = new Property(18, int.class, "privacyStatus", false, "PRIVACY_STATUS");
        public final static Property PhotoLookCash = new Property(19, int.class, "photoLookCash", false, "PHOTO_LOOK_CASH");
        public final static Property LocationStatus = new Property(20, int.class, "locationStatus", false, "LOCATION_STATUS");
        public final static Property AccountStatus = new Property(21, int.class, "accountStatus", false, "ACCOUNT_STATUS");
        public final static Property IsVip = new Property(22, int.class, "isVip", false, "IS_VIP");
        /**
         * Apart from the key, this is the only long field. It is bound with bindLong at parameter
         * 24 and read back with getLong at offset+23, so the full 64-bit range is kept rather than
         * narrowed to int.
         */
        public final static Property VipExpiredTime = new Property(23, long.class, "vipExpiredTime", false, "VIP_EXPIRED_TIME");
        public final static Property VipExpiredText = new Property(24, String.class, "vipExpiredText", false, "VIP_EXPIRED_TEXT");
        public final static Property LoginLabel = new Property(25, String.class, "loginLabel", false, "LOGIN_LABEL");
        public final static Property UserNewPersonTag = new Property(26, String.class, "userNewPersonTag", false, "USER_NEW_PERSON_TAG");
        public final static Property IsComplete = new Property(27, int.class, "isComplete", false, "IS_COMPLETE");
        public final static Property Adorn = new Property(28, String.class, "adorn", false, "ADORN");
        public final static Property Language = new Property(29, String.class, "language", false, "LANGUAGE");
        public final static Property Marriage = new Property(30, String.class, "marriage", false, "MARRIAGE");
        public final static Property Label = new Property(31, String.class, "label", false, "LABEL");
        public final static Property Temperament = new Property(32, String.class, "temperament", false, "TEMPERAMENT");
        public final static Property Weixin = new Property(33, String.class, "weixin", false, "WEIXIN");
        public final static Property WeixinStatus = new Property(34, int.class, "weixinStatus", false, "WEIXIN_STATUS");
        public final static Property Qq = new Property(35, String.class, "qq", false, "QQ");
        public final static Property QqStatus = new Property(36, int.class, "qqStatus", false, "QQ_STATUS");
        /**
         * The only float field. Its column is REAL; the float is widened to double for bindDouble
         * and narrowed again by getFloat on read, so a stored 12.5f comes back as 12.5f.
         */
        public final static Property Wallet = new Property(37, float.class, "wallet", false, "WALLET");
        public final static Property VirtualCurrency = new Property(38, int.class, "virtualCurrency", false, "VIRTUAL_CURRENCY");
        public final static Property IsTempVip = new Property(39, int.class, "isTempVip", false, "IS_TEMP_VIP");
        public final static Property IsSetPasswd = new Property(40, int.class, "isSetPasswd", false, "IS_SET_PASSWD");
        public final static Property Account = new Property(41, String.class, "account", false, "ACCOUNT");
        public final static Property LoginCityName = new Property(42, String.class, "loginCityName", false, "LOGIN_CITY_NAME");
        public final static Property RegisterTime = new Property(43, String.class, "registerTime", false, "REGISTER_TIME");
        public final static Property VideoPath = new Property(44, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property AccessType = new Property(45, int.class, "accessType", false, "ACCESS_TYPE");
        /**
         * Declared as String because the column holds text; on the entity side the value is a
         * List<String>, which tagConverter turns into and out of that text.
         */
        public final static Property Tag = new Property(46, String.class, "tag", false, "TAG");
        public final static Property Shape = new Property(47, String.class, "shape", false, "SHAPE");
        /**
         * Stored the same way as Tag, through the same converter class, but by its own instance,
         * characterConverter.
         */
        public final static Property Character = new Property(48, String.class, "character", false, "CHARACTER");
        public final static Property IsVerifyCode = new Property(49, int.class, "isVerifyCode", false, "IS_VERIFY_CODE");
        public final static Property VideoVerifyStatus = new Property(50, int.class, "videoVerifyStatus", false, "VIDEO_VERIFY_STATUS");
        public final static Property LoginStatus = new Property(51, int.class, "loginStatus", false, "LOGIN_STATUS");
        /**
         * On the entity this is a list of UserInfo.MeetCityListBean; the column holds the single
         * string produced by meetCityListConverter.
         */
        public final static Property MeetCityList = new Property(52, String.class, "meetCityList", false, "MEET_CITY_LIST");
        public final static Property WealthLevel = new Property(53, int.class, "wealthLevel", false, "WEALTH_LEVEL");
        public final static Property GrowthLevel = new Property(54, int.class, "growthLevel", false, "GROWTH_LEVEL");
        public final static Property Internal = new Property(55, int.class, "internal", false, "INTERNAL");
        public final static Property IsRobot = new Property(56, int.class, "isRobot", false, "IS_ROBOT");
        public final static Property FavorNum = new Property(57, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property DynamicNum = new Property(58, int.class, "dynamicNum", false, "DYNAMIC_NUM");
        public final static Property BackgroundImage = new Property(59, String.class, "backgroundImage", false, "BACKGROUND_IMAGE");
        public final static Property DateStatus = new Property(60, int.class, "dateStatus", false, "DATE_STATUS");
        public final static Property DetailComplete = new Property(61, int.class, "detailComplete", false, "DETAIL_COMPLETE");
        public final static Property Voice = new Property(62, String.class, "voice", false, "VOICE");
        public final static Property VoiceDuration = new Property(63, int.class, "voiceDuration", false, "VOICE_DURATION");
        public final static Property IsOfficial = new Property(64, int.class, "isOfficial", false, "IS_OFFICIAL");
        public final static Property GoddessStatus = new Property(65, int.class, "goddessStatus", false, "GODDESS_STATUS");
        /**
         * Ordinal 66 is the last one. A field added after it takes ordinal 67, bind parameter 68
         * and cursor offset+67, and must sit in the same place in createTable, in both bindValues
         * overloads, in the UserInfo constructor call and in the setter sequence.
         */
        public final static Property VideoLookCash = new Property(66, int.class, "videoLookCash", false, "VIDEO_LOOK_CASH");
    }


    /**
     * Used by bindValues to turn the tag list into the TAG column's text and by both readEntity
     * methods to turn that text back into a list. This class never passes it null, because a null
     * list skips the bind and a NULL cell yields null before any conversion.
     */
    public final UserInfo.TagConverter tagConverter = new UserInfo.TagConverter();
    /**
     * A separate instance of the same converter class, used only for the character list in the
     * CHARACTER column at parameter 49 and offset+48.
     */
    public final UserInfo.TagConverter characterConverter = new UserInfo.TagConverter();
    /**
     * Converts the meet-city list for the MEET_CITY_LIST column, bound at parameter 53 and read
     * from offset+52.
     */
    public final UserInfo.MeetCityConverter meetCityListConverter = new UserInfo.MeetCityConverter();

    /**
     * Builds the DAO from its configuration alone; the superclass keeps the config for later
     * statement building and cursor reads.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_INFO", which
        // does nothing on an existing table. With false, SQLite raises an error when the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 66, the same order used by the positional binds and
        // reads below. Every primitive field gets NOT NULL, and INTEGER PRIMARY KEY on _id makes
        // that column SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"GENDER\" INTEGER NOT NULL ," + // 2: gender
                "\"IS_NEW\" INTEGER NOT NULL ," + // 3: isNew
                "\"AGE\" INTEGER NOT NULL ," + // 4: age
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"BLUR_AVATAR\" TEXT," + // 6: blurAvatar
                "\"PROFESSION\" TEXT," + // 7: profession
                "\"BUST\" TEXT," + // 8: bust
                "\"MEET_CITY\" TEXT," + // 9: meetCity
                "\"MEET_SCENE\" TEXT," + // 10: meetScene
                "\"MEET_CONDITION\" TEXT," + // 11: meetCondition
                "\"SIGNATURE\" TEXT," + // 12: signature
                "\"HEIGHT\" TEXT," + // 13: height
                "\"WEIGHT\" TEXT," + // 14: weight
                "\"LONGITUDE\" TEXT," + // 15: longitude
                "\"LATITUDE\" TEXT," + // 16: latitude
                "\"VERIFY_STATUS\" INTEGER NOT NULL ," + // 17: verifyStatus
                "\"PRIVACY_STATUS\" INTEGER NOT NULL ," + // 18: privacyStatus
                "\"PHOTO_LOOK_CASH\" INTEGER NOT NULL ," + // 19: photoLookCash
                "\"LOCATION_STATUS\" INTEGER NOT NULL ," + // 20: locationStatus
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL ," + // 21: accountStatus
                "\"IS_VIP\" INTEGER NOT NULL ," + // 22: isVip
                "\"VIP_EXPIRED_TIME\" INTEGER NOT NULL ," + // 23: vipExpiredTime
                "\"VIP_EXPIRED_TEXT\" TEXT," + // 24: vipExpiredText
                "\"LOGIN_LABEL\" TEXT," + // 25: loginLabel
                "\"USER_NEW_PERSON_TAG\" TEXT," + // 26: userNewPersonTag
                "\"IS_COMPLETE\" INTEGER NOT NULL ," + // 27: isComplete
                "\"ADORN\" TEXT," + // 28: adorn
                "\"LANGUAGE\" TEXT," + // 29: language
                "\"MARRIAGE\" TEXT," + // 30: marriage
                "\"LABEL\" TEXT," + // 31: label
                "\"TEMPERAMENT\" TEXT," + // 32: temperament
                "\"WEIXIN\" TEXT," + // 33: weixin
                "\"WEIXIN_STATUS\" INTEGER NOT NULL ," + // 34: weixinStatus
                "\"QQ\" TEXT," + // 35: qq
                "\"QQ_STATUS\" INTEGER NOT NULL ," + // 36: qqStatus
                "\"WALLET\" REAL NOT NULL ," + // 37: wallet
                "\"VIRTUAL_CURRENCY\" INTEGER NOT NULL ," + // 38: virtualCurrency
                "\"IS_TEMP_VIP\" INTEGER NOT NULL ," + // 39: isTempVip
                "\"IS_SET_PASSWD\" INTEGER NOT NULL ," + // 40: isSetPasswd
                "\"ACCOUNT\" TEXT," + // 41: account
                "\"LOGIN_CITY_NAME\" TEXT," + // 42: loginCityName
                "\"REGISTER_TIME\" TEXT," + // 43: registerTime
                "\"VIDEO_PATH\" TEXT," + // 44: videoPath
                "\"ACCESS_TYPE\" INTEGER NOT NULL ," + // 45: accessType
                "\"TAG\" TEXT," + // 46: tag
                "\"SHAPE\" TEXT," + // 47: shape
                "\"CHARACTER\" TEXT," + // 48: character
                "\"IS_VERIFY_CODE\" INTEGER NOT NULL ," + // 49: isVerifyCode
                "\"VIDEO_VERIFY_STATUS\" INTEGER NOT NULL ," + // 50: videoVerifyStatus
                "\"LOGIN_STATUS\" INTEGER NOT NULL ," + // 51: loginStatus
                "\"MEET_CITY_LIST\" TEXT," + // 52: meetCityList
                "\"WEALTH_LEVEL\" INTEGER NOT NULL ," + // 53: wealthLevel
                "\"GROWTH_LEVEL\" INTEGER NOT NULL ," + // 54: growthLevel
                "\"INTERNAL\" INTEGER NOT NULL ," + // 55: internal
                "\"IS_ROBOT\" INTEGER NOT NULL ," + // 56: isRobot
                "\"FAVOR_NUM\" INTEGER NOT NULL ," + // 57: favorNum
                "\"DYNAMIC_NUM\" INTEGER NOT NULL ," + // 58: dynamicNum
                "\"BACKGROUND_IMAGE\" TEXT," + // 59: backgroundImage
                "\"DATE_STATUS\" INTEGER NOT NULL ," + // 60: dateStatus
                "\"DETAIL_COMPLETE\" INTEGER NOT NULL ," + // 61: detailComplete
                "\"VOICE\" TEXT," + // 62: voice
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 63: voiceDuration
                "\"IS_OFFICIAL\" INTEGER NOT NULL ," + // 64: isOfficial
                "\"GODDESS_STATUS\" INTEGER NOT NULL ," + // 65: goddessStatus
                "\"VIDEO_LOOK_CASH\" INTEGER NOT NULL );"); // 66: videoLookCash
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error. With false, SQLite reports an error
        // when USER_INFO is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        // Runs the statement directly on the given database, so the table's rows go with it.
        db.execSQL(sql);
    }

    /**
     * Writes every persisted field of the entity into a library DatabaseStatement at parameter n+1
     * for ordinal n. The SQLiteStatement overload below repeats it line for line, so any change
     * here has to be copied there.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clears all parameters first. Nullable fields are bound only when non-null, so a skipped
        // parameter must read as NULL instead of keeping a value from an earlier entity bound on
        // the same statement.
        stmt.clearBindings();
        // The key is bound as a plain long with no null check, since uid is primitive.
        stmt.bindLong(1, entity.getUid());
 
        String nickname = entity.getNickname();
        // When nickname is null the bind is skipped and parameter 2 stays unbound, which SQLite
        // stores as NULL. An empty string is still bound and stored as empty text.
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
        // Each primitive int is bound unconditionally with bindLong, widened from int to long; its
        // column is NOT NULL, so skipping it is not an option.
        stmt.bindLong(3, entity.getGender());
        stmt.bindLong(4, entity.getIsNew());
        stmt.bindLong(5, entity.getAge());
 
        String avatar = entity.getAvatar();
        // Each nullable String follows the same pattern as nickname: bind only when non-null,
        // otherwise leave the parameter as NULL.
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String blurAvatar = entity.getBlurAvatar();
        if (blurAvatar != null) {
            stmt.bindString(7, blurAvatar);
        }
 
        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(8, profession);
        }
 
        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(9, bust);
        }
 
        String meetCity = entity.getMeetCity();
        if (meetCity != null) {
            stmt.bindString(10, meetCity);
        }
 
        String meetScene = entity.getMeetScene();
        if (meetScene != null) {
            stmt.bindString(11, meetScene);
        }
 
        String meetCondition = entity.getMeetCondition();
        if (meetCondition != null) {
            stmt.bindString(12, meetCondition);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(13, signature);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(14, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(15, weight);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(16, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(17, latitude);
        }
        // Seven primitive values in a row, parameters 18 to 24. The last of them, vipExpiredTime,
        // is a long and is bound without any narrowing.
        stmt.bindLong(18, entity.getVerifyStatus());
        stmt.bindLong(19, entity.getPrivacyStatus());
        stmt.bindLong(20, entity.getPhotoLookCash());
        stmt.bindLong(21, entity.getLocationStatus());
        stmt.bindLong(22, entity.getAccountStatus());
        stmt.bindLong(23, entity.getIsVip());
        stmt.bindLong(24, entity.getVipExpiredTime());
 
        String vipExpiredText = entity.getVipExpiredText();
        if (vipExpiredText != null) {
            stmt.bindString(25, vipExpiredText);
        }
 
        String loginLabel = entity.getLoginLabel();
        if (loginLabel != null) {
            stmt.bindString(26, loginLabel);
        }
 
        String userNewPersonTag = entity.getUserNewPersonTag();
        if (userNewPersonTag != null) {
            stmt.bindString(27, userNewPersonTag);
        }
        // isComplete at parameter 28 sits between the nullable userNewPersonTag at 27 and adorn at
        // 29, so its position depends on the exact field order.
        stmt.bindLong(28, entity.getIsComplete());
 
        String adorn = entity.getAdorn();
        if (adorn != null) {
            stmt.bindString(29, adorn);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(30, language);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(31, marriage);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(32, label);
        }
 
        String temperament = entity.getTemperament();
        if (temperament != null) {
            stmt.bindString(33, temperament);
        }
 
        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(34, weixin);
        }
        // weixinStatus at 35 follows the nullable weixin at 34, and qqStatus at 37 follows qq at
        // 36, matching their column order.
        stmt.bindLong(35, entity.getWeixinStatus());
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(36, qq);
        }
        stmt.bindLong(37, entity.getQqStatus());
        // The float wallet is widened to double, the type bindDouble accepts, for the REAL column
        // at parameter 38.
        stmt.bindDouble(38, entity.getWallet());
        stmt.bindLong(39, entity.getVirtualCurrency());
        stmt.bindLong(40, entity.getIsTempVip());
        stmt.bindLong(41, entity.getIsSetPasswd());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(42, account);
        }
 
        String loginCityName = entity.getLoginCityName();
        if (loginCityName != null) {
            stmt.bindString(43, loginCityName);
        }
 
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(44, registerTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(45, videoPath);
        }
        // accessType is primitive and always bound at 46, directly before the first converted
        // column.
        stmt.bindLong(46, entity.getAccessType());
 
        List<String> tag = entity.getTag();
        if (tag != null) {
            // The tag list is turned into one string before binding at parameter 47. A null list
            // leaves the column NULL and the converter is not called.
            stmt.bindString(47, tagConverter.convertToDatabaseValue(tag));
        }
 
        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(48, shape);
        }
 
        List<String> character = entity.getCharacter();
        if (character != null) {
            // The character list goes through its own converter into parameter 49, right after the
            // plain shape string at 48.
            stmt.bindString(49, characterConverter.convertToDatabaseValue(character));
        }
        stmt.bindLong(50, entity.getIsVerifyCode());
        stmt.bindLong(51, entity.getVideoVerifyStatus());
        stmt.bindLong(52, entity.getLoginStatus());
 
        List<UserInfo.MeetCityListBean> meetCityList = entity.getMeetCityList();
        if (meetCityList != null) {
            // The meet-city list is serialized by meetCityListConverter into parameter 53, between
            // loginStatus at 52 and wealthLevel at 54.
            stmt.bindString(53, meetCityListConverter.convertToDatabaseValue(meetCityList));
        }
        // Six primitive ints follow, parameters 54 to 59, all bound unconditionally.
        stmt.bindLong(54, entity.getWealthLevel());
        stmt.bindLong(55, entity.getGrowthLevel());
        stmt.bindLong(56, entity.getInternal());
        stmt.bindLong(57, entity.getIsRobot());
        stmt.bindLong(58, entity.getFavorNum());
        stmt.bindLong(59, entity.getDynamicNum());
 
        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(60, backgroundImage);
        }
        stmt.bindLong(61, entity.getDateStatus());
        stmt.bindLong(62, entity.getDetailComplete());
 
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(63, voice);
        }
        stmt.bindLong(64, entity.getVoiceDuration());
        stmt.bindLong(65, entity.getIsOfficial());
        stmt.bindLong(66, entity.getGoddessStatus());
        // Parameter 67 holds ordinal 66, VIDEO_LOOK_CASH, the final column of createTable.
        stmt.bindLong(67, entity.getVideoLookCash());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
     * Parameter numbers, null skipping and converter use are identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared first for the same reason as the other overload: a skipped null must not inherit
        // a value bound earlier.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
        stmt.bindLong(3, entity.getGender());
        stmt.bindLong(4, entity.getIsNew());
        stmt.bindLong(5, entity.getAge());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String blurAvatar = entity.getBlurAvatar();
        if (blurAvatar != null) {
            stmt.bindString(7, blurAvatar);
        }
 
        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(8, profession);
        }
 
        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(9, bust);
        }
 
        String meetCity = entity.getMeetCity();
        if (meetCity != null) {
            stmt.bindString(10, meetCity);
        }
 
        String meetScene = entity.getMeetScene();
        if (meetScene != null) {
            stmt.bindString(11, meetScene);
        }
 
        String meetCondition = entity.getMeetCondition();
        if (meetCondition != null) {
            stmt.bindString(12, meetCondition);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(13, signature);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(14, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(15, weight);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(16, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(17, latitude);
        }
        stmt.bindLong(18, entity.getVerifyStatus());
        stmt.bindLong(19, entity.getPrivacyStatus());
        stmt.bindLong(20, entity.getPhotoLookCash());
        stmt.bindLong(21, entity.getLocationStatus());
        stmt.bindLong(22, entity.getAccountStatus());
        stmt.bindLong(23, entity.getIsVip());
        stmt.bindLong(24, entity.getVipExpiredTime());
 
        String vipExpiredText = entity.getVipExpiredText();
        if (vipExpiredText != null) {
            stmt.bindString(25, vipExpiredText);
        }
 
        String loginLabel = entity.getLoginLabel();
        if (loginLabel != null) {
            stmt.bindString(26, loginLabel);
        }
 
        String userNewPersonTag = entity.getUserNewPersonTag();
        if (userNewPersonTag != null) {
            stmt.bindString(27, userNewPersonTag);
        }
        stmt.bindLong(28, entity.getIsComplete());
 
        String adorn = entity.getAdorn();
        if (adorn != null) {
            stmt.bindString(29, adorn);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(30, language);
        }
 
        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(31, marriage);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(32, label);
        }
 
        String temperament = entity.getTemperament();
        if (temperament != null) {
            stmt.bindString(33, temperament);
        }
 
        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(34, weixin);
        }
        stmt.bindLong(35, entity.getWeixinStatus());
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(36, qq);
        }
        stmt.bindLong(37, entity.getQqStatus());
        stmt.bindDouble(38, entity.getWallet());
        stmt.bindLong(39, entity.getVirtualCurrency());
        stmt.bindLong(40, entity.getIsTempVip());
        stmt.bindLong(41, entity.getIsSetPasswd());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(42, account);
        }
 
        String loginCityName = entity.getLoginCityName();
        if (loginCityName != null) {
            stmt.bindString(43, loginCityName);
        }
 
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(44, registerTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(45, videoPath);
        }
        stmt.bindLong(46, entity.getAccessType());
 
        List<String> tag = entity.getTag();
        if (tag != null) {
            // As in the other overload, the converter runs only for a non-null list, and parameter
            // 47 otherwise stays NULL.
            stmt.bindString(47, tagConverter.convertToDatabaseValue(tag));
        }
 
        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(48, shape);
        }
 
        List<String> character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(49, characterConverter.convertToDatabaseValue(character));
        }
        stmt.bindLong(50, entity.getIsVerifyCode());
        stmt.bindLong(51, entity.getVideoVerifyStatus());
        stmt.bindLong(52, entity.getLoginStatus());
 
        List<UserInfo.MeetCityListBean> meetCityList = entity.getMeetCityList();
        if (meetCityList != null) {
            // Parameter 53 for the meet-city list, serialized only when the list is non-null.
            stmt.bindString(53, meetCityListConverter.convertToDatabaseValue(meetCityList));
        }
        stmt.bindLong(54, entity.getWealthLevel());
        stmt.bindLong(55, entity.getGrowthLevel());
        stmt.bindLong(56, entity.getInternal());
        stmt.bindLong(57, entity.getIsRobot());
        stmt.bindLong(58, entity.getFavorNum());
        stmt.bindLong(59, entity.getDynamicNum());
 
        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(60, backgroundImage);
        }
        stmt.bindLong(61, entity.getDateStatus());
        stmt.bindLong(62, entity.getDetailComplete());
 
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(63, voice);
        }
        stmt.bindLong(64, entity.getVoiceDuration());
        stmt.bindLong(65, entity.getIsOfficial());
        stmt.bindLong(66, entity.getGoddessStatus());
        // The last bind, parameter 67, matching the other overload.
        stmt.bindLong(67, entity.getVideoLookCash());
    }

    /**
     * Reads only the primary key, from the first of this entity's columns. offset is where those
     * columns start in the cursor row, so with offset 0 it reads column 0 and with offset 10 it
     * reads column 10.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primitive long is boxed to Long; _id is NOT NULL, so no isNull check is made.
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new UserInfo from one row by passing all 67 values to the constructor in ordinal
     * order. The arguments are positional, so two neighbouring values of the same type placed out
     * of order would compile and be swapped silently.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each nullable text column is checked with isNull and mapped to null; NOT NULL primitive
        // columns are read directly. Converted columns are checked for NULL before the converter
        // receives the string, so a NULL cell gives a null list.
        UserInfo entity = new UserInfo( //
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.getInt(offset + 2), // gender
            cursor.getInt(offset + 3), // isNew
            cursor.getInt(offset + 4), // age
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // blurAvatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // profession
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bust
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // meetCity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // meetScene
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // meetCondition
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // signature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // height
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // longitude
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // latitude
            cursor.getInt(offset + 17), // verifyStatus
            cursor.getInt(offset + 18), // privacyStatus
            cursor.getInt(offset + 19), // photoLookCash
            cursor.getInt(offset + 20), // locationStatus
            cursor.getInt(offset + 21), // accountStatus
            cursor.getInt(offset + 22), // isVip
            cursor.getLong(offset + 23), // vipExpiredTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // vipExpiredText
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // loginLabel
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userNewPersonTag
            cursor.getInt(offset + 27), // isComplete
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // adorn
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // language
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // marriage
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // label
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // temperament
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // weixin
            cursor.getInt(offset + 34), // weixinStatus
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // qq
            cursor.getInt(offset + 36), // qqStatus
            cursor.getFloat(offset + 37), // wallet
            cursor.getInt(offset + 38), // virtualCurrency
            cursor.getInt(offset + 39), // isTempVip
            cursor.getInt(offset + 40), // isSetPasswd
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // account
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // loginCityName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // registerTime
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // videoPath
            cursor.getInt(offset + 45), // accessType
            cursor.isNull(offset + 46) ? null : tagConverter.convertToEntityProperty(cursor.getString(offset + 46)), // tag
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // shape
            cursor.isNull(offset + 48) ? null : characterConverter.convertToEntityProperty(cursor.getString(offset + 48)), // character
            cursor.getInt(offset + 49), // isVerifyCode
            cursor.getInt(offset + 50), // videoVerifyStatus
            cursor.getInt(offset + 51), // loginStatus
            cursor.isNull(offset + 52) ? null : meetCityListConverter.convertToEntityProperty(cursor.getString(offset + 52)), // meetCityList
            cursor.getInt(offset + 53), // wealthLevel
            cursor.getInt(offset + 54), // growthLevel
            cursor.getInt(offset + 55), // internal
            cursor.getInt(offset + 56), // isRobot
            cursor.getInt(offset + 57), // favorNum
            cursor.getInt(offset + 58), // dynamicNum
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // backgroundImage
            cursor.getInt(offset + 60), // dateStatus
            cursor.getInt(offset + 61), // detailComplete
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // voice
            cursor.getInt(offset + 63), // voiceDuration
            cursor.getInt(offset + 64), // isOfficial
            cursor.getInt(offset + 65), // goddessStatus
            cursor.getInt(offset + 66) // videoLookCash
        );
        // The key is already in place from the uid read at offset+0, so nothing further is set
        // before returning.
        return entity;
    }
     
    /**
     * Refills an existing UserInfo from a row instead of allocating one. Every persisted field is
     * overwritten, and nullable ones are set back to null when their cell is NULL, so none of the
     * object's earlier values survive.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // uid is overwritten as well, so after this call the object's key is the row's _id.
        entity.setUid(cursor.getLong(offset + 0));
        // A NULL cell sets nickname to null rather than leaving the previous value in place.
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.getInt(offset + 2));
        entity.setIsNew(cursor.getInt(offset + 3));
        entity.setAge(cursor.getInt(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBlurAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProfession(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBust(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMeetCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMeetScene(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMeetCondition(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHeight(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLongitude(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLatitude(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVerifyStatus(cursor.getInt(offset + 17));
        entity.setPrivacyStatus(cursor.getInt(offset + 18));
        entity.setPhotoLookCash(cursor.getInt(offset + 19));
        entity.setLocationStatus(cursor.getInt(offset + 20));
        entity.setAccountStatus(cursor.getInt(offset + 21));
        entity.setIsVip(cursor.getInt(offset + 22));
        // getLong keeps the full range of the long expiry value read from offset+23.
        entity.setVipExpiredTime(cursor.getLong(offset + 23));
        entity.setVipExpiredText(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLoginLabel(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUserNewPersonTag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsComplete(cursor.getInt(offset + 27));
        entity.setAdorn(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLanguage(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMarriage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLabel(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTemperament(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWeixin(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setWeixinStatus(cursor.getInt(offset + 34));
        entity.setQq(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setQqStatus(cursor.getInt(offset + 36));
        // getFloat narrows the REAL value back to the float field.
        entity.setWallet(cursor.getFloat(offset + 37));
        entity.setVirtualCurrency(cursor.getInt(offset + 38));
        entity.setIsTempVip(cursor.getInt(offset + 39));
        entity.setIsSetPasswd(cursor.getInt(offset + 40));
        entity.setAccount(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setLoginCityName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRegisterTime(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setVideoPath(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setAccessType(cursor.getInt(offset + 45));
        // The tag text is converted only when the cell is non-NULL; otherwise the list is set to
        // null.
        entity.setTag(cursor.isNull(offset + 46) ? null : tagConverter.convertToEntityProperty(cursor.getString(offset + 46)));
        entity.setShape(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Uses characterConverter, not tagConverter, although both are instances of the same
        // class.
        entity.setCharacter(cursor.isNull(offset + 48) ? null : characterConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        entity.setIsVerifyCode(cursor.getInt(offset + 49));
        entity.setVideoVerifyStatus(cursor.getInt(offset + 50));
        entity.setLoginStatus(cursor.getInt(offset + 51));
        // The meet-city list is rebuilt by its converter from offset+52, or set to null for a NULL
        // cell.
        entity.setMeetCityList(cursor.isNull(offset + 52) ? null : meetCityListConverter.convertToEntityProperty(cursor.getString(offset + 52)));
        entity.setWealthLevel(cursor.getInt(offset + 53));
        entity.setGrowthLevel(cursor.getInt(offset + 54));
        entity.setInternal(cursor.getInt(offset + 55));
        entity.setIsRobot(cursor.getInt(offset + 56));
        entity.setFavorNum(cursor.getInt(offset + 57));
        entity.setDynamicNum(cursor.getInt(offset + 58));
        entity.setBackgroundImage(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setDateStatus(cursor.getInt(offset + 60));
        entity.setDetailComplete(cursor.getInt(offset + 61));
        entity.setVoice(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setVoiceDuration(cursor.getInt(offset + 63));
        entity.setIsOfficial(cursor.getInt(offset + 64));
        entity.setGoddessStatus(cursor.getInt(offset + 65));
        // offset+66 is the last of this entity's 67 columns.
        entity.setVideoLookCash(cursor.getInt(offset + 66));
     }
    
    /**
     * Runs after an insert with the row id SQLite assigned. Because _id is the rowid alias, that
     * row id equals the stored uid: an entity inserted with uid 42 gets 42 written back and 42
     * returned.
     */
    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes the row id into the entity so its key matches the stored row.
        entity.setUid(rowId);
        // Returned boxed as Long, the DAO's key type.
        return rowId;
    }
    
    /**
     * Returns the uid boxed as a Long. Because uid is primitive, any non-null entity yields a
     * non-null key, and only a null entity yields null.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * Every call throws. The exception message says this check does not apply to entities whose
     * key is never null, which is the case for a primitive uid.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Always true, so the superclass permits update operations for UserInfo.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
