// Stand-in for ShareSDK (no registry serves it): a share target and the parameters it is given.
package cn.sharesdk.framework;

public abstract class Platform {

	public abstract String getName();

	public static class ShareParams {
		private String mImageUrl;
		private int mShareType;
		private String mTitle;
		private String mText;

		public void setImageUrl(String imageUrl) {
			mImageUrl = imageUrl;
		}

		public void setShareType(int shareType) {
			mShareType = shareType;
		}

		public void setTitle(String title) {
			mTitle = title;
		}

		public void setText(String text) {
			mText = text;
		}
	}
}
