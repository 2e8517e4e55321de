/*
 * Empty class with no fields or methods.
 */
package com.pelvolio.opensdk.http.download;

public class FileRecord {
}
