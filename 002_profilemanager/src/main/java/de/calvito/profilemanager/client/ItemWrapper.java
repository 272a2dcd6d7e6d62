/*
 * Wraps a server, client, story file or any other object so that toString gives a readable name,
 * while getValue hands back the wrapped object unchanged.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;

public class ItemWrapper {

  Object value;

  public ItemWrapper(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  @Override
  public String toString() {
    if (value instanceof IINewsSystem) {
      return ((IINewsSystem) value).getName();
    } else if (value instanceof INewsClient) {
      return ((INewsClient) value).getDisplayName();
    } else if (value instanceof StoryFile) {
      return ((StoryFile) value).getName();
    } else {
      // Any other type, and also a null value, falls back to Object's class-name-and-hash text for
      // the wrapper itself.
      return super.toString();
    }
  }

}
