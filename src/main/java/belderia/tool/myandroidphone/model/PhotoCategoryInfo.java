package belderia.tool.myandroidphone.model;

/**
 * The stored photos of one width and height: how many there are, their total size and when the
 * newest was taken. Two categories are equal when their width and height are; they are ordered by
 * their photo count.
 */
public class PhotoCategoryInfo implements Comparable<PhotoCategoryInfo> {

	private final int photoWidth;
	private final int photoHeight;
	private int countOfPhotos;
	private long totalSize;
	private long lastPhotoTakenOn;

	public PhotoCategoryInfo(int photoWidth, int photoHeight) {
		this.photoWidth = photoWidth;
		this.photoHeight = photoHeight;
	}

	public int getPhotoWidth() {
		return photoWidth;
	}

	public int getPhotoHeight() {
		return photoHeight;
	}

	public int getCountOfPhotos() {
		return countOfPhotos;
	}

	public void increasePhotoCount() {
		countOfPhotos++;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void increaseTotalSize(long size) {
		totalSize += size;
	}

	public long getLastPhotoTakenOn() {
		return lastPhotoTakenOn;
	}

	public void setLastPhotoTakenOn(long lastPhotoTakenOn) {
		this.lastPhotoTakenOn = lastPhotoTakenOn;
	}

	/**
	 * The average photo size in bytes, 0 when there is no photo.
	 */
	public long getAverageSizePhoto() {
		return countOfPhotos == 0 ? 0 : totalSize / countOfPhotos;
	}

	public long getResolutionInPixels() {
		return (long) photoWidth * photoHeight;
	}

	public float getResolutionInMegaPixels() {
		return getResolutionInPixels() / 1000000f;
	}

	/**
	 * The resolution as width x height, e.g. "4000x3000".
	 */
	public String getResolutionInWidthAndHeight() {
		return photoWidth + "x" + photoHeight;
	}

	@Override
	public int compareTo(PhotoCategoryInfo other) {
		return countOfPhotos < other.countOfPhotos ? -1 : (countOfPhotos == other.countOfPhotos ? 0 : 1);
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof PhotoCategoryInfo)) {
			return false;
		}
		PhotoCategoryInfo other = (PhotoCategoryInfo) object;
		return photoWidth == other.photoWidth && photoHeight == other.photoHeight;
	}

	@Override
	public int hashCode() {
		return 31 * photoWidth + photoHeight;
	}
}
