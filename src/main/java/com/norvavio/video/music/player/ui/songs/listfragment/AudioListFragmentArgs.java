/*
 * Holds the six string arguments the audio list screen receives and converts them to and from a
 * Bundle. fromBundle requires every key to be present and throws IllegalArgumentException naming
 * the first one missing; a present key holding null is accepted. toBundle writes every present key
 * back, so fromBundle(args.toBundle()) gives an object equal to args. The nested Builder either
 * copies an existing instance or takes all six values, lets single values be replaced, and build
 * passes its map to the private copying constructor.
 */
package com.norvavio.video.music.player.ui.songs.listfragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AudioListFragmentArgs implements NavArgs {
  /**
   * Maps argument keys to String values. Only fromBundle and the copying constructor fill it, and
   * no shown code removes a key, so every instance holds all six keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Creates an empty instance for fromBundle, which then fills the map itself one key at a time.
   */
  private AudioListFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the given map, so calling a Builder setter after build
   * does not change an object that was already built.
   */
  private AudioListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AudioListFragmentArgs fromBundle(Bundle bundle) {
    AudioListFragmentArgs __result = new AudioListFragmentArgs();
    // Sets the class loader the bundle uses when its contents are unpacked, and does so before any
    // key is read.
    bundle.setClassLoader(AudioListFragmentArgs.class.getClassLoader());
    // Keys are checked in the order bucket_name, all_playlist, recent_pl, playlist, artist, album,
    // so a bundle lacking both artist and album reports artist. getString yields null when the
    // stored value is null or not a String, and that null is kept as the argument.
    if (bundle.containsKey("bucket_name")) {
      String bucketName;
      bucketName = bundle.getString("bucket_name");
      __result.arguments.put("bucket_name", bucketName);
    } else {
      throw new IllegalArgumentException("Required argument \"bucket_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("all_playlist")) {
      String allPlaylist;
      allPlaylist = bundle.getString("all_playlist");
      __result.arguments.put("all_playlist", allPlaylist);
    } else {
      throw new IllegalArgumentException("Required argument \"all_playlist\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("recent_pl")) {
      String recentPl;
      recentPl = bundle.getString("recent_pl");
      __result.arguments.put("recent_pl", recentPl);
    } else {
      throw new IllegalArgumentException("Required argument \"recent_pl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("playlist")) {
      String playlist;
      playlist = bundle.getString("playlist");
      __result.arguments.put("playlist", playlist);
    } else {
      throw new IllegalArgumentException("Required argument \"playlist\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("artist")) {
      String artist;
      artist = bundle.getString("artist");
      __result.arguments.put("artist", artist);
    } else {
      throw new IllegalArgumentException("Required argument \"artist\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("album")) {
      String album;
      album = bundle.getString("album");
      __result.arguments.put("album", album);
    } else {
      throw new IllegalArgumentException("Required argument \"album\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns the stored value. It may be null, because both fromBundle and the Builder accept null.
   */
  @SuppressWarnings("unchecked")
  public String getBucketName() {
    return (String) arguments.get("bucket_name");
  }

  @SuppressWarnings("unchecked")
  public String getAllPlaylist() {
    return (String) arguments.get("all_playlist");
  }

  @SuppressWarnings("unchecked")
  public String getRecentPl() {
    return (String) arguments.get("recent_pl");
  }

  @SuppressWarnings("unchecked")
  public String getPlaylist() {
    return (String) arguments.get("playlist");
  }

  @SuppressWarnings("unchecked")
  public String getArtist() {
    return (String) arguments.get("artist");
  }

  @SuppressWarnings("unchecked")
  public String getAlbum() {
    return (String) arguments.get("album");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bucket_name")) {
      String bucketName = (String) arguments.get("bucket_name");
      __result.putString("bucket_name", bucketName);
    }
    if (arguments.containsKey("all_playlist")) {
      String allPlaylist = (String) arguments.get("all_playlist");
      __result.putString("all_playlist", allPlaylist);
    }
    if (arguments.containsKey("recent_pl")) {
      String recentPl = (String) arguments.get("recent_pl");
      __result.putString("recent_pl", recentPl);
    }
    if (arguments.containsKey("playlist")) {
      String playlist = (String) arguments.get("playlist");
      __result.putString("playlist", playlist);
    }
    if (arguments.containsKey("artist")) {
      String artist = (String) arguments.get("artist");
      __result.putString("artist", artist);
    }
    if (arguments.containsKey("album")) {
      String album = (String) arguments.get("album");
      __result.putString("album", album);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AudioListFragmentArgs that = (AudioListFragmentArgs) object;
    // Applies the same presence-then-value comparison to each key, with two nulls counting as
    // equal. Unlike the navigation request, no action id is involved.
    if (arguments.containsKey("bucket_name") != that.arguments.containsKey("bucket_name")) {
      return false;
    }
    if (getBucketName() != null ? !getBucketName().equals(that.getBucketName()) : that.getBucketName() != null) {
      return false;
    }
    if (arguments.containsKey("all_playlist") != that.arguments.containsKey("all_playlist")) {
      return false;
    }
    if (getAllPlaylist() != null ? !getAllPlaylist().equals(that.getAllPlaylist()) : that.getAllPlaylist() != null) {
      return false;
    }
    if (arguments.containsKey("recent_pl") != that.arguments.containsKey("recent_pl")) {
      return false;
    }
    if (getRecentPl() != null ? !getRecentPl().equals(that.getRecentPl()) : that.getRecentPl() != null) {
      return false;
    }
    if (arguments.containsKey("playlist") != that.arguments.containsKey("playlist")) {
      return false;
    }
    if (getPlaylist() != null ? !getPlaylist().equals(that.getPlaylist()) : that.getPlaylist() != null) {
      return false;
    }
    if (arguments.containsKey("artist") != that.arguments.containsKey("artist")) {
      return false;
    }
    if (getArtist() != null ? !getArtist().equals(that.getArtist()) : that.getArtist() != null) {
      return false;
    }
    if (arguments.containsKey("album") != that.arguments.containsKey("album")) {
      return false;
    }
    if (getAlbum() != null ? !getAlbum().equals(that.getAlbum()) : that.getAlbum() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same values in the same order as equals, so equal objects always hash alike. With
    // every value null the six steps give 31^6 = 887503681.
    result = 31 * result + (getBucketName() != null ? getBucketName().hashCode() : 0);
    result = 31 * result + (getAllPlaylist() != null ? getAllPlaylist().hashCode() : 0);
    result = 31 * result + (getRecentPl() != null ? getRecentPl().hashCode() : 0);
    result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
    result = 31 * result + (getArtist() != null ? getArtist().hashCode() : 0);
    result = 31 * result + (getAlbum() != null ? getAlbum().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AudioListFragmentArgs{"
        + "bucketName=" + getBucketName()
        + ", allPlaylist=" + getAllPlaylist()
        + ", recentPl=" + getRecentPl()
        + ", playlist=" + getPlaylist()
        + ", artist=" + getArtist()
        + ", album=" + getAlbum()
        + "}";
  }

  /**
   * Collects values in its own map, so changing the builder never touches the instance it was
   * copied from. build may be called more than once; each call copies the map as it is at that
   * moment.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so later setters change only this
     * builder.
     */
    public Builder(AudioListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes every value up front, so each built object holds all six keys even when some values
     * are null.
     */
    public Builder(String bucketName, String allPlaylist,
        String recentPl, String playlist, String artist,
        String album) {
      this.arguments.put("bucket_name", bucketName);
      this.arguments.put("all_playlist", allPlaylist);
      this.arguments.put("recent_pl", recentPl);
      this.arguments.put("playlist", playlist);
      this.arguments.put("artist", artist);
      this.arguments.put("album", album);
    }

    public AudioListFragmentArgs build() {
      AudioListFragmentArgs result = new AudioListFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter overwrites one entry and returns the builder for chaining. For example, new
     * Builder(args).setAlbum("x").build() differs from args only in album.
     */
    public Builder setBucketName(String bucketName) {
      this.arguments.put("bucket_name", bucketName);
      return this;
    }

    public Builder setAllPlaylist(String allPlaylist) {
      this.arguments.put("all_playlist", allPlaylist);
      return this;
    }

    public Builder setRecentPl(String recentPl) {
      this.arguments.put("recent_pl", recentPl);
      return this;
    }

    public Builder setPlaylist(String playlist) {
      this.arguments.put("playlist", playlist);
      return this;
    }

    public Builder setArtist(String artist) {
      this.arguments.put("artist", artist);
      return this;
    }

    public Builder setAlbum(String album) {
      this.arguments.put("album", album);
      return this;
    }

    /**
     * Reads the builder's current value, which reflects any setter called since construction.
     */
    @SuppressWarnings("unchecked")
    public String getBucketName() {
      return (String) arguments.get("bucket_name");
    }

    @SuppressWarnings("unchecked")
    public String getAllPlaylist() {
      return (String) arguments.get("all_playlist");
    }

    @SuppressWarnings("unchecked")
    public String getRecentPl() {
      return (String) arguments.get("recent_pl");
    }

    @SuppressWarnings("unchecked")
    public String getPlaylist() {
      return (String) arguments.get("playlist");
    }

    @SuppressWarnings("unchecked")
    public String getArtist() {
      return (String) arguments.get("artist");
    }

    @SuppressWarnings("unchecked")
    public String getAlbum() {
      return (String) arguments.get("album");
    }
  }
}
