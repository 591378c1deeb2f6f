/*
 * Models the server's reply to a greeting request and lets it pass between Android components as a
 * Parcelable. The outer object holds the status envelope: message, error flag, status code and
 * error strings. Its Data payload holds a Shoutout record and a Passbook transaction; the Passbook
 * nests a TxnMetaInfo, which lists Shoutouthistory entries. Gson fills fields from JSON by their
 * SerializedName keys. In every class the Parcel constructor must read exactly the sequence its
 * writeToParcel wrote, so the two always have to be edited together.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fields are public and mutable, and none of these five carries a SerializedName annotation.
 * Under Gson's default naming their JSON keys are therefore the field names exactly as spelled,
 * underscores included.
 */
public class RequestGreeting implements Parcelable {

    /**
     * May be null: writeParcelable records a null marker for it and readParcelable returns null
     * again.
     */
    public Data data;
    public String message;
    /**
     * A boxed Boolean, so it can be true, false or null. The parcel code packs all three states
     * into a single byte.
     */
    public Boolean error;
    /**
     * Boxed so that a reply without a status code stays null instead of turning into 0.
     */
    public Integer status_code;
    public String[] error_messages;

    /**
     * Rebuilds an instance from a Parcel. It consumes values strictly in the order writeToParcel
     * produced them. Reading one value out of place shifts every later read and garbles the rest
     * of the object.
     */
    public RequestGreeting(Parcel in) {
        // The class loader lets the parcel resolve the class name that writeParcelable stored
        // before the nested Data contents.
        data = in.readParcelable(Data.class.getClassLoader());
        message = in.readString();
        byte tmpError = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value gives false.
        // Example: false is written as 2; here tmpError is 2, which is not 0, and 2 == 1 is false,
        // so error becomes false.
        error = tmpError == 0 ? null : tmpError == 1;
        // A presence byte comes before the int. When it is 0 no int follows, so the int is read
        // only in the else branch.
        if (in.readByte() == 0) {
            status_code = null;
        } else {
            status_code = in.readInt();
        }
        // Reads back the length and then each string. A null array written by writeStringArray
        // comes back as null.
        error_messages = in.createStringArray();
    }

    /**
     * The Android framework and readParcelable find this static field by its name to rebuild
     * instances. It must stay public, static, final and named CREATOR.
     */
    public static final Creator<RequestGreeting> CREATOR = new Creator<RequestGreeting>() {
        @Override
        public RequestGreeting createFromParcel(Parcel in) {
            return new RequestGreeting(in);
        }

        @Override
        public RequestGreeting[] newArray(int size) {
            // Only allocates the slots; every element starts as null.
            return new RequestGreeting[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened object holds no file descriptors. The same holds for every
        // describeContents in this model.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested object's class name and then its contents, or a null marker when data
        // is null.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        // Encodes null as 0, true as 1 and false as 2. The reader reserves 0 for null, which is
        // why false cannot be written as 0.
        dest.writeByte((byte) (error == null ? 0 : error ? 1 : 2));
        // Example: status_code 200 is written as the byte 1 followed by the int 200, while null is
        // written as the single byte 0. The constructor's matching branch reads the int only in
        // the first case.
        if (status_code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status_code);
        }
        // Writes the array length and then each element; this must stay the last write to match
        // the constructor.
        dest.writeStringArray(error_messages);
    }

    /**
     * The payload that pairs a shoutout with a passbook. Its parcel layout puts shoutout first and
     * passbook second, the opposite of the field declaration order, and its constructor reads them
     * in that same order.
     */
    public static class Data implements Parcelable {

        @SerializedName("passbook")
        @Expose
        public Passbook passbook;
        /**
         * Has no Gson annotations, unlike passbook. Its JSON key is the field name itself, and a
         * Gson instance set to require Expose skips it.
         */
        public Shoutout shoutout;

        /**
         * Reads shoutout before passbook, mirroring writeToParcel; swapping the two lines would
         * decode one record type as the other.
         */
        public Data(Parcel in) {
            shoutout = in.readParcelable(Shoutout.class.getClassLoader());
            passbook = in.readParcelable(Passbook.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these two writes defines the wire layout the constructor depends on.
            dest.writeParcelable(shoutout, flags);
            dest.writeParcelable(passbook, flags);
        }

        /**
         * The greeting record itself: sender and recipient names, sender mobile number and code,
         * message text, occasion, schedule time, privacy flag, status fields, timestamps and a
         * history list. Timestamps such as scheduleAt stay the raw JSON strings, and nothing here
         * parses them.
         */
        public static class Shoutout implements Parcelable {

            @Expose
            @SerializedName("to_name")
            public String toName;
            @Expose
            @SerializedName("schedule_at")
            public String scheduleAt;
            @Expose
            @SerializedName("from_mobile_code")
            public String fromMobileCode;
            @Expose
            @SerializedName("other_occassion_name")
            public String otherOccassionName;
            @Expose
            @SerializedName("from_name")
            public String fromName;
            @Expose
            @SerializedName("message")
            public String message;
            @Expose
            @SerializedName("artist_id")
            public String artistId;
            @Expose
            @SerializedName("from_mobile")
            public String fromMobile;
            @Expose
            @SerializedName("platform")
            public String platform;
            @Expose
            @SerializedName("v")
            public String v;
            @Expose
            @SerializedName("occassion_id")
            public String occassionId;
            @Expose
            @SerializedName("relationship")
            public String relationship;
            /**
             * A boxed Boolean, so a missing key stays null. In the parcel it uses the same 0/1/2
             * byte encoding as the outer error flag.
             */
            @Expose
            @SerializedName("make_private")
            public Boolean makePrivate;
            @Expose
            @SerializedName("customer_id")
            public String customerId;
            @Expose
            @SerializedName("operation_status")
            public String operationStatus;
            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("updated_at")
            public String updatedAt;
            @Expose
            @SerializedName("created_at")
            public String createdAt;
            @Expose
            @SerializedName("_id")
            public String id;
            @Expose
            @SerializedName("passbook_id")
            public String passbookId;
            /**
             * Starts as null, so a JSON reply without this key leaves it null instead of an empty
             * list.
             */
            @Expose
            @SerializedName("history")
            public List<GreetingsList.Data.History> history = null;
            @Expose
            @SerializedName("occassion")
            public OccasionList.Data.List occasion;

            /**
             * The read order is: twelve strings, the tri-state byte for makePrivate, seven more
             * strings, then the typed history list. Any field added to writeToParcel must be
             * inserted here at the same position.
             */
            public Shoutout(Parcel in) {
                toName = in.readString();
                scheduleAt = in.readString();
                fromMobileCode = in.readString();
                otherOccassionName = in.readString();
                fromName = in.readString();
                message = in.readString();
                artistId = in.readString();
                fromMobile = in.readString();
                platform = in.readString();
                v = in.readString();
                occassionId = in.readString();
                relationship = in.readString();
                byte tmpMakePrivate = in.readByte();
                // A byte of 0 gives null, 1 gives true, and 2 gives false.
                makePrivate = tmpMakePrivate == 0 ? null : tmpMakePrivate == 1;
                customerId = in.readString();
                operationStatus = in.readString();
                status = in.readString();
                updatedAt = in.readString();
                createdAt = in.readString();
                id = in.readString();
                passbookId = in.readString();
                // Reads an element count and then each History element through its CREATOR. A
                // count of -1, written for a null list, yields null.
                history = in.createTypedArrayList(GreetingsList.Data.History.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(toName);
                dest.writeString(scheduleAt);
                dest.writeString(fromMobileCode);
                dest.writeString(otherOccassionName);
                dest.writeString(fromName);
                dest.writeString(message);
                dest.writeString(artistId);
                dest.writeString(fromMobile);
                dest.writeString(platform);
                dest.writeString(v);
                dest.writeString(occassionId);
                dest.writeString(relationship);
                // Encodes null as 0, true as 1 and false as 2, matching the decoder in the
                // constructor.
                dest.writeByte((byte) (makePrivate == null ? 0 : makePrivate ? 1 : 2));
                dest.writeString(customerId);
                dest.writeString(operationStatus);
                dest.writeString(status);
                dest.writeString(updatedAt);
                dest.writeString(createdAt);
                dest.writeString(id);
                dest.writeString(passbookId);
                // Writes the element count, or -1 for a null list, and then each element through
                // its own writeToParcel, which History's constructor must mirror.
                dest.writeTypedList(history);
            }

            public static final Creator<Shoutout> CREATOR = new Creator<Shoutout>() {
                @Override
                public Shoutout createFromParcel(Parcel in) {
                    return new Shoutout(in);
                }

                @Override
                public Shoutout[] newArray(int size) {
                    return new Shoutout[size];
                }
            };
        }

        /**
         * A coin transaction record with who, on which platform, how many coins before and after,
         * type, status and a reference. Its numeric amounts are boxed Integers, and each is
         * parcelled behind a presence byte so that null survives a round trip.
         */
        public static class Passbook implements Parcelable {

            @Expose
            @SerializedName("entity")
            public String entity;
            @Expose
            @SerializedName("entity_id")
            public String entityId;
            @Expose
            @SerializedName("customer_id")
            public String customerId;
            @Expose
            @SerializedName("artist_id")
            public String artistId;
            @Expose
            @SerializedName("platform")
            public String platform;
            @Expose
            @SerializedName("platform_version")
            public String platformVersion;
            /**
             * Integer rather than int, so an absent key stays null and can be told apart from a
             * real 0. The other six numeric fields work the same way.
             */
            @Expose
            @SerializedName("xp")
            public Integer xp;
            @Expose
            @SerializedName("coins")
            public Integer coins;
            @Expose
            @SerializedName("total_coins")
            public Integer totalCoins;
            @Expose
            @SerializedName("quantity")
            public Integer quantity;
            @Expose
            @SerializedName("amount")
            public Integer amount;
            @Expose
            @SerializedName("coins_before_txn")
            public Integer coinsBeforeTxn;
            @Expose
            @SerializedName("coins_after_txn")
            public Integer coinsAfterTxn;
            @Expose
            @SerializedName("txn_type")
            public String txnType;
            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("txn_meta_info")
            public TxnMetaInfo txnMetaInfo;
            @Expose
            @SerializedName("reference_id")
            public String referenceId;
            @Expose
            @SerializedName("passbook_applied")
            public Boolean passbookApplied;
            @Expose
            @SerializedName("updated_at")
            public String updatedAt;
            @Expose
            @SerializedName("created_at")
            public String createdAt;
            @Expose
            @SerializedName("_id")
            public String id;

            /**
             * The read order is: six strings, then seven presence-prefixed ints (xp, coins,
             * totalCoins, quantity, amount, coinsBeforeTxn, coinsAfterTxn). Then come txnType,
             * status, the nested TxnMetaInfo, referenceId, the tri-state passbookApplied and three
             * trailing strings.
             */
            public Passbook(Parcel in) {
                entity = in.readString();
                entityId = in.readString();
                customerId = in.readString();
                artistId = in.readString();
                platform = in.readString();
                platformVersion = in.readString();
                // Example: xp null and coins 50 are written as the byte 0, then the byte 1 and the
                // int 50. The xp branch here consumes only the 0; the coins branch then reads the
                // 1 and the 50.
                if (in.readByte() == 0) {
                    xp = null;
                } else {
                    xp = in.readInt();
                }
                if (in.readByte() == 0) {
                    coins = null;
                } else {
                    coins = in.readInt();
                }
                if (in.readByte() == 0) {
                    totalCoins = null;
                } else {
                    totalCoins = in.readInt();
                }
                if (in.readByte() == 0) {
                    quantity = null;
                } else {
                    quantity = in.readInt();
                }
                if (in.readByte() == 0) {
                    amount = null;
                } else {
                    amount = in.readInt();
                }
                if (in.readByte() == 0) {
                    coinsBeforeTxn = null;
                } else {
                    coinsBeforeTxn = in.readInt();
                }
                if (in.readByte() == 0) {
                    coinsAfterTxn = null;
                } else {
                    coinsAfterTxn = in.readInt();
                }
                txnType = in.readString();
                status = in.readString();
                // Resolves the stored class name through TxnMetaInfo's class loader. A null marker
                // yields null.
                txnMetaInfo = in.readParcelable(TxnMetaInfo.class.getClassLoader());
                referenceId = in.readString();
                byte tmpPassbookApplied = in.readByte();
                // A byte of 0 gives null, 1 gives true, and 2 gives false.
                passbookApplied = tmpPassbookApplied == 0 ? null : tmpPassbookApplied == 1;
                updatedAt = in.readString();
                createdAt = in.readString();
                id = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order of writes here is the wire layout the constructor above reads back.
                dest.writeString(entity);
                dest.writeString(entityId);
                dest.writeString(customerId);
                dest.writeString(artistId);
                dest.writeString(platform);
                dest.writeString(platformVersion);
                // Each nullable int writes 0 alone for null, or 1 followed by the value. The seven
                // blocks must keep the same order as the reads.
                if (xp == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(xp);
                }
                if (coins == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(coins);
                }
                if (totalCoins == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(totalCoins);
                }
                if (quantity == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(quantity);
                }
                if (amount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(amount);
                }
                if (coinsBeforeTxn == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(coinsBeforeTxn);
                }
                if (coinsAfterTxn == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(coinsAfterTxn);
                }
                dest.writeString(txnType);
                dest.writeString(status);
                // Writes TxnMetaInfo's class name and contents, or a null marker when it is null.
                dest.writeParcelable(txnMetaInfo, flags);
                dest.writeString(referenceId);
                // Encodes null as 0, true as 1 and false as 2.
                dest.writeByte((byte) (passbookApplied == null ? 0 : passbookApplied ? 1 : 2));
                dest.writeString(updatedAt);
                dest.writeString(createdAt);
                dest.writeString(id);
            }

            public static final Creator<Passbook> CREATOR = new Creator<Passbook>() {
                @Override
                public Passbook createFromParcel(Parcel in) {
                    return new Passbook(in);
                }

                @Override
                public Passbook[] newArray(int size) {
                    return new Passbook[size];
                }
            };

            /**
             * Repeats Shoutout's greeting fields, but it has no passbookId and its list holds this
             * class's own Shoutouthistory entries. Its parcel layout matches Shoutout's up to id,
             * and then goes straight to the list.
             */
            public static class TxnMetaInfo implements Parcelable {

                @Expose
                @SerializedName("to_name")
                public String toName;
                @Expose
                @SerializedName("schedule_at")
                public String scheduleAt;
                @Expose
                @SerializedName("from_mobile_code")
                public String fromMobileCode;
                @Expose
                @SerializedName("other_occassion_name")
                public String otherOccassionName;
                @Expose
                @SerializedName("from_name")
                public String fromName;
                @Expose
                @SerializedName("message")
                public String message;
                @Expose
                @SerializedName("artist_id")
                public String artistId;
                @Expose
                @SerializedName("from_mobile")
                public String fromMobile;
                @Expose
                @SerializedName("platform")
                public String platform;
                @Expose
                @SerializedName("v")
                public String v;
                @Expose
                @SerializedName("occassion_id")
                public String occassionId;
                @Expose
                @SerializedName("relationship")
                public String relationship;
                @Expose
                @SerializedName("make_private")
                public Boolean makePrivate;
                @Expose
                @SerializedName("customer_id")
                public String customerId;
                @Expose
                @SerializedName("operation_status")
                public String operationStatus;
                @Expose
                @SerializedName("status")
                public String status;
                @Expose
                @SerializedName("updated_at")
                public String updatedAt;
                @Expose
                @SerializedName("created_at")
                public String createdAt;
                @Expose
                @SerializedName("_id")
                public String id;
                /**
                 * Starts as null, so a missing JSON key leaves it null. The key is matched exactly
                 * as spelled.
                 */
                @Expose
                @SerializedName("shoutouthistorys")
                public List<Shoutouthistory> shoutouthistorys = null;

                /**
                 * Reads in the same order as writeToParcel: twelve strings, the tri-state
                 * makePrivate byte, six strings, then the typed list.
                 */
                public TxnMetaInfo(Parcel in) {
                    toName = in.readString();
                    scheduleAt = in.readString();
                    fromMobileCode = in.readString();
                    otherOccassionName = in.readString();
                    fromName = in.readString();
                    message = in.readString();
                    artistId = in.readString();
                    fromMobile = in.readString();
                    platform = in.readString();
                    v = in.readString();
                    occassionId = in.readString();
                    relationship = in.readString();
                    byte tmpMakePrivate = in.readByte();
                    // A byte of 0 gives null, 1 gives true, and 2 gives false.
                    makePrivate = tmpMakePrivate == 0 ? null : tmpMakePrivate == 1;
                    customerId = in.readString();
                    operationStatus = in.readString();
                    status = in.readString();
                    updatedAt = in.readString();
                    createdAt = in.readString();
                    id = in.readString();
                    // Reads a count and then each entry through Shoutouthistory.CREATOR. A count
                    // of -1 gives null.
                    shoutouthistorys = in.createTypedArrayList(Shoutouthistory.CREATOR);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(toName);
                    dest.writeString(scheduleAt);
                    dest.writeString(fromMobileCode);
                    dest.writeString(otherOccassionName);
                    dest.writeString(fromName);
                    dest.writeString(message);
                    dest.writeString(artistId);
                    dest.writeString(fromMobile);
                    dest.writeString(platform);
                    dest.writeString(v);
                    dest.writeString(occassionId);
                    dest.writeString(relationship);
                    // Encodes null as 0, true as 1 and false as 2.
                    dest.writeByte((byte) (makePrivate == null ? 0 : makePrivate ? 1 : 2));
                    dest.writeString(customerId);
                    dest.writeString(operationStatus);
                    dest.writeString(status);
                    dest.writeString(updatedAt);
                    dest.writeString(createdAt);
                    dest.writeString(id);
                    // Writes the count, or -1 for null, and then each entry through
                    // Shoutouthistory.writeToParcel.
                    dest.writeTypedList(shoutouthistorys);
                }


                /**
                 * Found by readParcelable in Passbook's constructor through the TxnMetaInfo class
                 * loader.
                 */
                public static final Creator<TxnMetaInfo> CREATOR = new Creator<TxnMetaInfo>() {
                    @Override
                    public TxnMetaInfo createFromParcel(Parcel in) {
                        return new TxnMetaInfo(in);
                    }

                    @Override
                    public TxnMetaInfo[] newArray(int size) {
                        return new TxnMetaInfo[size];
                    }
                };

                /**
                 * One entry in a shoutout's status trail: operation status, status, when and by
                 * whom it was executed, an interval number and timestamps.
                 */
                public static class Shoutouthistory implements Parcelable {

                    @Expose
                    @SerializedName("operation_status")
                    public String operationStatus;
                    @Expose
                    @SerializedName("status")
                    public String status;
                    @Expose
                    @SerializedName("executed_at")
                    public String executedAt;
                    @Expose
                    @SerializedName("executed_by")
                    public String executedBy;
                    /**
                     * Boxed, so an absent key stays null. In the parcel it is prefixed by a
                     * presence byte.
                     */
                    @Expose
                    @SerializedName("interval")
                    public Integer interval;
                    @Expose
                    @SerializedName("updated_at")
                    public String updatedAt;
                    @Expose
                    @SerializedName("created_at")
                    public String createdAt;
                    @Expose
                    @SerializedName("_id")
                    public String id;

                    /**
                     * Reads four strings, the presence-prefixed interval, then three strings, the
                     * same order writeToParcel uses.
                     */
                    public Shoutouthistory(Parcel in) {
                        operationStatus = in.readString();
                        status = in.readString();
                        executedAt = in.readString();
                        executedBy = in.readString();
                        // A byte of 0 means null and no int follows; otherwise the next int is the
                        // interval.
                        if (in.readByte() == 0) {
                            interval = null;
                        } else {
                            interval = in.readInt();
                        }
                        updatedAt = in.readString();
                        createdAt = in.readString();
                        id = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(operationStatus);
                        dest.writeString(status);
                        dest.writeString(executedAt);
                        dest.writeString(executedBy);
                        // Example: interval 30 is written as the byte 1 followed by the int 30;
                        // null is written as the single byte 0.
                        if (interval == null) {
                            dest.writeByte((byte) 0);
                        } else {
                            dest.writeByte((byte) 1);
                            dest.writeInt(interval);
                        }
                        dest.writeString(updatedAt);
                        dest.writeString(createdAt);
                        dest.writeString(id);
                    }

                    /**
                     * Passed to createTypedArrayList in TxnMetaInfo's constructor to rebuild each
                     * list entry.
                     */
                    public static final Creator<Shoutouthistory> CREATOR = new Creator<Shoutouthistory>() {
                        @Override
                        public Shoutouthistory createFromParcel(Parcel in) {
                            return new Shoutouthistory(in);
                        }

                        @Override
                        public Shoutouthistory[] newArray(int size) {
                            return new Shoutouthistory[size];
                        }
                    };
                }
            }

        }
    }
}
