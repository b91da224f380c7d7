/*
 * Holds one review as parsed from a reply, with nested Member and Content objects, and lets it
 * pass between screens as a Parcelable. Each class writes its fields and reads them back in the
 * same order in its Parcel constructor. Comment nests the other two with writeParcelable and
 * readParcelable, passing each class's loader so the matching CREATOR is found. A new field must
 * go in the same place in both writeToParcel and the constructor.
 */
package com.welvozo.bean.good;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One goods review: who wrote it, the score (-1 negative, 0 neutral, 1 positive), its text and
 * images, and when it was written.
 */
public class Comment implements Parcelable {

    private Member member;
    private int score;
    private Content content;
    /**
     * Kept as the string the reply gave; nothing here parses it.
     */
    private String created_at;

    public Member getMember() {
        return member;
    }

    public int getScore() {
        return score;
    }

    public Content getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null member or content is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.member, flags);
        dest.writeInt(this.score);
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.created_at);
    }

    public Comment() {
    }

    protected Comment(Parcel in) {
        // The reads must run in the writing order: member, score, content, then the date.
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.score = in.readInt();
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.created_at = in.readString();
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * The reviewer.
     */
    public static class Member implements Parcelable {

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.avatar);
        }

        public Member() {
        }

        protected Member(Parcel in) {
            this.name = in.readString();
            this.avatar = in.readString();
        }

        /**
         * Comment's readParcelable reaches this creator through the class name written with each
         * Member.
         */
        public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel source) {
                return new Member(source);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };
    }

    /**
     * The review text and the URLs of its images.
     */
    public static class Content implements Parcelable {

        private String message;
        private List<String> images;

        public String getMessage() {
            return message;
        }

        public List<String> getImages() {
            return images;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            // A null image list is written as length -1, and createStringArrayList turns that back
            // into null rather than an empty list.
            dest.writeStringList(this.images);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.message = in.readString();
            this.images = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
