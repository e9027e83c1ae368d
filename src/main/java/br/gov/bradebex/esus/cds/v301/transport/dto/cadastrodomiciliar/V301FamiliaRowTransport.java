/*
 * Holds one family row of the 3.0.1 household registration; its fields match the 2.0.0 family row
 * by name and type, and each starts null.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastrodomiciliar;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Família do cadastro domiciliar no layout 3.0.1.
 */
@Getter
@Setter
public class V301FamiliaRowTransport {

	private Boolean stMudanca;

	private String numeroCnsResponsavel;

	private Integer numeroMembrosFamilia;

	private String numeroProntuario;

	private Long rendaFamiliar;

	private Date resideDesde;

	private Date dataNascimentoResponsavel;
}
