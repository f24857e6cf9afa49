// Stand-in for the runtime that this code was written against: the HTTP context type named in
// getDynamicStatement's signature. Nothing here serves HTTP, so it has no members.
package com.genexus;

public interface IHttpContext
{
}
