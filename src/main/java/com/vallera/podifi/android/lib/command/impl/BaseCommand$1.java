/*
 * Captures Map<String, Object> as a Jackson TypeReference, keeping the generic type at runtime.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

class BaseCommand$1 extends TypeReference<Map<String, Object>> {
  public BaseCommand$1() {
  }
}
