// Stand-in for the maker's advert banner model: adverts are not shown, so it holds nothing.
package com.weldanor.utils.db.model;

public class Banner {
}
