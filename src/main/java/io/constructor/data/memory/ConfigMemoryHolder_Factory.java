/*
 * Supplies ConfigMemoryHolder objects: get and newInstance build a fresh holder on every call,
 * while create hands out one shared factory kept in InstanceHolder.
 */
package io.constructor.data.memory;

import app.inject.d_2;

public final class ConfigMemoryHolder_Factory implements d_2 {
  @Override
  public ConfigMemoryHolder get() {
    return newInstance();
  }

  public static ConfigMemoryHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigMemoryHolder newInstance() {
    return new ConfigMemoryHolder();
  }

  public static final class InstanceHolder {
    private static final ConfigMemoryHolder_Factory INSTANCE = new ConfigMemoryHolder_Factory();

    private InstanceHolder() {
    }
  }
}
