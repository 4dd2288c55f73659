/*
 * Byte-array resource that also carries a file name, readable through getFileName, with the listed
 * resource properties skipped when Jackson serializes it.
 */
package com.telrenor.pod.client.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.springframework.core.io.ByteArrayResource;

@JsonIgnoreProperties({"inputStream", "exists", "isReadable", "isOpen", "url", "uri", "file", "lastModified", "fileForLastModifiedCheck"})
public class FileNameByteArrayResource extends ByteArrayResource {
    // Set only by the constructor.
    private String fileName;

    public FileNameByteArrayResource(String fileName, byte[] bytes) {
        super(bytes);
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }
}
