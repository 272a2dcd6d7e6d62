/*
 * Holds the selected user, profile, server and client, and passes list queries and the login on to
 * a ProfileManager. Each setter stores the new value and notifies listeners only when it counts as
 * a change. login sends a login event before the manager call and a logout event after it.
 * Listener registration and every notification synchronize on the listener list.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.profilemanager.ProfileException;
import de.calvito.profilemanager.ProfileManager;

import java.util.ArrayList;
import java.util.List;

public class ProfileManagerModel {

  private String               user;
  private StoryFile            profile;
  private IINewsSystem         server;
  private INewsClient          client;

  private ProfileManager       profileManager;

  /**
   * Listeners are kept in registration order; duplicates are allowed, and each copy is notified.
   */
  List<ProfileManagerListener> listeners;

  public ProfileManagerModel(ProfileManager profileManager) {
    this.profileManager = profileManager;
    this.listeners = new ArrayList<ProfileManagerListener>();
  }

  public void setUser(String user) {
    // Compared with equals, so an equal but distinct string fires nothing; a null current value
    // always counts as a change, so setting null twice fires twice.
    if (this.user == null || !this.user.equals(user)) {
      this.user = user;
      fireUserChanged(user);
    }
  }

  public String getUser() {
    return user;
  }

  public void setProfile(StoryFile profile) {
    // Reference comparison, so a different object describing the same profile still fires
    // profileChanged.
    if (this.profile != profile) {
      this.profile = profile;
      fireProfileChanged(profile);
    }
  }

  public StoryFile getProfile() {
    return profile;
  }

  public void setServer(IINewsSystem server) {
    // Same identity check as setProfile; setClient below works the same way.
    if (this.server != server) {
      this.server = server;
      fireServerChanged(server);
    }

  }

  public IINewsSystem getServer() {
    return server;
  }

  public void setClient(INewsClient client) {
    if (this.client != client) {
      this.client = client;
      fireClientChanged(client);
    }
  }

  public INewsClient getClient() {
    return client;
  }

  protected void fireUserChanged(String user) {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.userChanged(this, user);
      }
    }
  }

  protected void fireProfileChanged(StoryFile profile) {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.profileChanged(this, profile);
      }
    }
  }

  protected void fireServerChanged(IINewsSystem server) {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.serverChanged(this, server);
      }
    }
  }

  protected void fireClientChanged(INewsClient client) {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.clientChanged(this, client);
      }
    }
  }

  public List<INewsClient> getINewsClients() {
    return profileManager.getINewsClients();
  }

  public List<IINewsSystem> getINewsServers() {
    return profileManager.getServers();
  }

  public List<StoryFile> getProfiles() throws ProfileException {
    // Passes whatever user and server are currently selected, including null if none has been set.
    return profileManager.getProfiles(getUser(), getServer());
  }

  /**
   * Listeners get login first, then logout with null on success, or with the ProfileException just
   * before it is rethrown to the caller.
   */
  public void login() throws ProfileException {
    fireLogin();
    try {
      profileManager.login(getProfile(), getUser(), getServer(), getClient());
    } catch (ProfileException e) {
      fireLogout(e);
      throw e;
    }
    fireLogout();
  }

  protected void fireLogin() {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.login(this);
      }
    }
  }

  protected void fireLogout(Throwable t) {
    synchronized (listeners) {
      for (ProfileManagerListener l : listeners) {
        l.logout(this, t);
      }
    }
  }

  /**
   * A null cause is what marks the logout as successful for listeners.
   */
  protected void fireLogout() {
    fireLogout(null);
  }

  public void addProfileManagerListener(ProfileManagerListener profileManagerListener) {
    synchronized (listeners) {
      listeners.add(profileManagerListener);
    }
  }

  public void removeProfileManagerListener(ProfileManagerListener profileManagerListener) {
    synchronized (listeners) {
      listeners.remove(profileManagerListener);
    }
  }

}
