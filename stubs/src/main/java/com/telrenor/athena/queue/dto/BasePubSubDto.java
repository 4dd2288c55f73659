package com.telrenor.athena.queue.dto;

/**
 * Stand-in for the outside queue library's base class of published messages.
 */
public class BasePubSubDto {
}
