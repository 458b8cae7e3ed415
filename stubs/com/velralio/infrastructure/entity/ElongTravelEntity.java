// Stand-in for the maker's infrastructure library: marker of a travel entity.
package com.velralio.infrastructure.entity;

public interface ElongTravelEntity {
}
