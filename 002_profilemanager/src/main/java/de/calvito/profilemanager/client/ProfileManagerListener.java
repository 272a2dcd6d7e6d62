/*
 * Callbacks for observers of the profile manager model: one per changed selection (user, profile,
 * client, server), plus one before and one after a login attempt.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;

public interface ProfileManagerListener {

  public void userChanged(Object source, String user);

  public void profileChanged(Object source, StoryFile profile);

  public void clientChanged(Object source, INewsClient client);

  public void serverChanged(Object source, IINewsSystem server);

  public void login(Object source);

  /**
   * t is null after a successful login, or the ProfileException that ended it.
   */
  public void logout(Object source, Throwable t);

}
