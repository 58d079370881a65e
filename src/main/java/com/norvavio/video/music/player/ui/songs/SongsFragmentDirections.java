/*
 * Builds the navigation request that moves from the audio folder screen to the audio list screen,
 * carrying six string values under the keys bucket_name, all_playlist, recent_pl, playlist, artist
 * and album. The static factory fills a private map with all six keys, and the fluent setters
 * overwrite single entries. getArguments copies that map into a Bundle whose keys match the ones
 * AudioListFragmentArgs.fromBundle reads. The action id is a fixed resource id, so two requests
 * are equal only when every argument and that id match.
 */
package com.norvavio.video.music.player.ui.songs;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.norvavio.video.music.player.R;

import java.util.HashMap;

public class SongsFragmentDirections {
  private SongsFragmentDirections() {
  }

  /**
   * Takes all six values up front, so every request it returns holds every key. A value passed as
   * null is still stored under its key rather than left out.
   */
  public static ActionAudioFolderToAudioListFragment actionAudioFolderToAudioListFragment(
      String bucketName, String allPlaylist, String recentPl,
      String playlist, String artist, String album) {
    return new ActionAudioFolderToAudioListFragment(bucketName, allPlaylist, recentPl, playlist, artist, album);
  }

  public static class ActionAudioFolderToAudioListFragment implements NavDirections {
    /**
     * Maps argument keys to String values. The private constructor puts all six keys, and no shown
     * code removes one, so the containsKey checks below succeed for every instance made through
     * the factory.
     */
    private final HashMap arguments = new HashMap();

    private ActionAudioFolderToAudioListFragment(String bucketName,
        String allPlaylist, String recentPl, String playlist,
        String artist, String album) {
      this.arguments.put("bucket_name", bucketName);
      this.arguments.put("all_playlist", allPlaylist);
      this.arguments.put("recent_pl", recentPl);
      this.arguments.put("playlist", playlist);
      this.arguments.put("artist", artist);
      this.arguments.put("album", album);
    }

    /**
     * Replaces one stored value and returns this same object so calls can be chained, e.g.
     * actionAudioFolderToAudioListFragment(...).setArtist("x").setAlbum(null) leaves the album key
     * present with a null value.
     */
    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setBucketName(String bucketName) {
      this.arguments.put("bucket_name", bucketName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setAllPlaylist(String allPlaylist) {
      this.arguments.put("all_playlist", allPlaylist);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setRecentPl(String recentPl) {
      this.arguments.put("recent_pl", recentPl);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setPlaylist(String playlist) {
      this.arguments.put("playlist", playlist);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setArtist(String artist) {
      this.arguments.put("artist", artist);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAudioFolderToAudioListFragment setAlbum(String album) {
      this.arguments.put("album", album);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, copying each key that is present in the map. The key
      // names must stay identical to the ones fromBundle in AudioListFragmentArgs checks, or the
      // destination throws IllegalArgumentException for the key it cannot find.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("bucket_name")) {
        String bucketName = (String) arguments.get("bucket_name");
        __outBundle.putString("bucket_name", bucketName);
      }
      if (arguments.containsKey("all_playlist")) {
        String allPlaylist = (String) arguments.get("all_playlist");
        __outBundle.putString("all_playlist", allPlaylist);
      }
      if (arguments.containsKey("recent_pl")) {
        String recentPl = (String) arguments.get("recent_pl");
        __outBundle.putString("recent_pl", recentPl);
      }
      if (arguments.containsKey("playlist")) {
        String playlist = (String) arguments.get("playlist");
        __outBundle.putString("playlist", playlist);
      }
      if (arguments.containsKey("artist")) {
        String artist = (String) arguments.get("artist");
        __outBundle.putString("artist", artist);
      }
      if (arguments.containsKey("album")) {
        String album = (String) arguments.get("album");
        __outBundle.putString("album", album);
      }
      return __outBundle;
    }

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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAudioFolderToAudioListFragment that = (ActionAudioFolderToAudioListFragment) object;
      // Compares key presence first and then the value for each argument, treating two nulls as
      // equal. The action id is checked last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the six values in a fixed order with multiplier 31, each null counting as 0, and
      // then folds in the action id. For example, with every value null the six steps give 31^6 =
      // 887503681, and the final step wraps around in int arithmetic. Equal requests always
      // produce the same hash, because both methods use the same values.
      result = 31 * result + (getBucketName() != null ? getBucketName().hashCode() : 0);
      result = 31 * result + (getAllPlaylist() != null ? getAllPlaylist().hashCode() : 0);
      result = 31 * result + (getRecentPl() != null ? getRecentPl().hashCode() : 0);
      result = 31 * result + (getPlaylist() != null ? getPlaylist().hashCode() : 0);
      result = 31 * result + (getArtist() != null ? getArtist().hashCode() : 0);
      result = 31 * result + (getAlbum() != null ? getAlbum().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints a null argument as the text "null", so a missing value and the
      // literal string "null" look the same here.
      return "ActionAudioFolderToAudioListFragment(actionId=" + getActionId() + "){"
          + "bucketName=" + getBucketName()
          + ", allPlaylist=" + getAllPlaylist()
          + ", recentPl=" + getRecentPl()
          + ", playlist=" + getPlaylist()
          + ", artist=" + getArtist()
          + ", album=" + getAlbum()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. equals and hashCode both include it, so requests
      // with the same values but different actions would never compare equal.
      return R.id.action_audioFolder_to_audioListFragment;
    }
  }
}
